package org.cyvirix.lib.dropdown;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.cyvirix.lib.photo.PhotoItem;
import org.cyvirix.lib.photo.PhotoLoadControl;
import org.cyvirix.lib.photo.PhotoSource;
import org.cyvirix.lib.view.PhotoFolderAdapter;
import org.cyvirix.lib.view.PhotoGridItemView;

/**
 * Screen with a dropdown list of photo folders under a toggle in the title bar and the grid of the
 * chosen folder below it; the subclass decides what a picked photo and the bar's buttons do.
 */
public abstract class DropdownActivity extends FragmentActivity implements PhotoSelectListener, View.OnClickListener {
	View contentView;
	TextView labelView;
	String savedLabel;
	boolean showArrowIcon = true;
	ImageView arrowView;
	boolean isExpanded = false;
	PhotoFolderAdapter itemAdapter;
	/**
	 * -1 means no folder has been chosen; afterToggle then leaves the list scroll alone.
	 */
	int selectedIndex = -1;
	PhotoGridFragment gridFragment;
	ListView groupList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.dropdownActivity);
		contentView = findViewById(ViewIds.content);
		labelView = (TextView) findViewById(ViewIds.label);
		arrowView = (ImageView) findViewById(ViewIds.arrow);
		groupList = (ListView) findViewById(ViewIds.groupList);
		groupList.setOnItemClickListener(new ItemClickListener(this));
		findViewById(ViewIds.toggle).setOnClickListener(new DropdownToggleClickListener(this));
		contentView.setOnClickListener(new PanelClickListener(this));
		findViewById(ViewIds.reload).setOnClickListener(new ReloadClickListener(this, (byte) 0));
		// Only camera and video come through this activity's onClick; reload, the toggle and the
		// panel have their own listeners.
		findViewById(ViewIds.camera).setOnClickListener(this);
		findViewById(ViewIds.video).setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		// Loading is allowed from start and halted at stop, in pairs.
		PhotoLoadControl.start();
		super.onStart();
	}

	@Override
	protected void onStop() {
		PhotoLoadControl.stop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		PhotoGridItemView.trimCache();
		super.onDestroy();
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == ViewIds.camera) {
			onCameraClick();
		} else if (view.getId() == ViewIds.video) {
			onVideoClick();
		}
	}

	/**
	 * Opens the folder list; the first time, this loads the photos.
	 */
	protected void expandPanel() {
		if (!isExpanded) {
			// Goes through DropdownToggleClickListener, the same path as a tap on the toggle.
			findViewById(ViewIds.toggle).performClick();
		}
	}

	Context getAppContext() {
		return getApplicationContext();
	}

	/**
	 * The grid under the list stops loading while the list covers it.
	 */
	void beforeExpand() {
		// There may be no grid yet.
		if (gridFragment != null) {
			gridFragment.stopAdapter();
		}
	}

	/**
	 * Scrolls the list to the folder shown in the grid.
	 */
	void afterToggle() {
		if (selectedIndex >= 0) {
			groupList.setSelection(selectedIndex);
		}
	}

	void showItems() {
		groupList.setVisibility(View.VISIBLE);
	}

	/**
	 * Slides the list out; ExpandAnimationListener hides it at the end. The grid loads again.
	 */
	void hideItems() {
		Animation slide = AnimationUtils.loadAnimation(this, IdConstantsPair.slideAnimation);
		slide.setAnimationListener(new ExpandAnimationListener(this));
		contentView.startAnimation(slide);
		if (gridFragment != null) {
			// The grid starts loading at once, not when the slide ends.
			gridFragment.startAdapter();
		}
	}

	void startExpandAnimation() {
		Animation slide = AnimationUtils.loadAnimation(this, IdConstantsPair.expandAnimation);
		slide.setAnimationListener(new EmptyAnimationListener(this));
		contentView.startAnimation(slide);
	}

	void collapsePanel() {
		if (isExpanded) {
			isExpanded = false;
			hideItems();
		}
	}

	/**
	 * Forgets the folders and loads them again; the label goes back first, so the reopened list
	 * saves the open folder's name and not the hint.
	 */
	void reload() {
		// savedLabel is null before the first open, and setText(null) leaves the label empty.
		labelView.setText(savedLabel);
		// With no adapter, the toggle click below loads the folders again.
		itemAdapter = null;
		// Cleared so the click takes the expand branch even if the list is open.
		isExpanded = false;
		findViewById(ViewIds.toggle).performClick();
	}

	/**
	 * Fills the folder list from a finished load and shows it, or tells that there is no picture.
	 */
	static void applyPhotos(DropdownActivity panel, PhotoSource source) {
		if (source == null) {
			// The adapter stays null, so the next toggle click tries the load again.
			panel.isExpanded = false;
			Toast.makeText(panel, "No picture!", Toast.LENGTH_LONG).show();
			return;
		}
		panel.itemAdapter = new PhotoFolderAdapter(panel);
		panel.itemAdapter.setListView(panel.groupList);
		panel.itemAdapter.setSource(source);
		panel.groupList.setAdapter(panel.itemAdapter);
		// The toggle now finds the adapter and opens the list, unless it was closed meanwhile.
		if (panel.isExpanded) {
			// Cleared so the click takes the expand branch, which now finds the adapter.
			panel.isExpanded = false;
			panel.findViewById(ViewIds.toggle).performClick();
		}
	}

	@Override
	public void onPhotoSelected(PhotoItem item) {
		onPhotoItemSelected(item);
	}

	public abstract void onCameraClick();

	public abstract void onVideoClick();

	public abstract void onExtraButtonClick();

	public abstract void onPhotoItemSelected(PhotoItem item);

	public abstract void onCaptureUri(Uri uri);

	public abstract void onCaptureError(String message);

	public abstract void onResultError(String message);

	public abstract void onResultUri(Uri uri);
}
