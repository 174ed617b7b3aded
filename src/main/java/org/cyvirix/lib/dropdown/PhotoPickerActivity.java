/*
 * Full-screen photo picker. onCreate wires the views, starts loading a photo source and fills the
 * folder list when a load callback arrives. Tapping a folder opens a grid fragment, and grid taps
 * add photos to the choose bar. The count label shows the number selected against the maximum.
 * PhotoLoadControl is started in onCreate and onStart and stopped in onStop and onDestroy.
 * onDestroy also releases the folder adapter's bitmaps, the grid adapter and the choose bar.
 */
package org.cyvirix.lib.dropdown;

import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

import org.cyvirix.lib.photo.AsyncPhotoLoader;
import org.cyvirix.lib.photo.PhotoItem;
import org.cyvirix.lib.photo.PhotoLoadConfig;
import org.cyvirix.lib.photo.PhotoLoadControl;
import org.cyvirix.lib.photo.PhotoLoader;
import org.cyvirix.lib.progress.BaseProgressActivity;
import org.cyvirix.lib.view.PhotoChooseBarView;
import org.cyvirix.lib.view.PhotoChooseListener;
import org.cyvirix.lib.view.PhotoFolderAdapter;

public class PhotoPickerActivity extends BaseProgressActivity implements PhotoSelectListener, PhotoChooseListener{

	
	
	/**
	 * Set by the load callbacks, so it stays null until a non-null source arrives.
	 */
	PhotoFolderAdapter photoAdapter;
	ListView photoList;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(LayoutIds.pickerActivity);
		PhotoLoadControl.start();
		photoList = (ListView) findViewById(ViewIds.folderList);
		confirmButton = (Button) findViewById(ViewIds.confirmButton);
		countFormat = getResources().getString(StringIds.countFormat);
		
		countText = (TextView) findViewById(ViewIds.countText);
		
		// The label starts at zero selected against the default maximum of 9.
		String str = String.format(countFormat, Integer.valueOf(0),
				Integer.valueOf(maxCount));
		countText.setText(str);
		confirmButton.setOnClickListener(new ConfirmClickListener(this));
		
		// At API level 10 and below, loading goes through a PhotoLoader with FolderLoadCallback.
		// Newer levels use the shared AsyncPhotoLoader, which SingleLoadCallback releases once the
		// source arrives.
		if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1)
		{
			PhotoLoadConfig lib = new PhotoLoadConfig();
			PhotoLoader loader = new PhotoLoader(this, lib);

			loader.setListener(new FolderLoadCallback(this));
			loader.load();
		}
		else 
		{
			AsyncPhotoLoader.init(this, new PhotoLoadConfig());
			AsyncPhotoLoader loader = AsyncPhotoLoader.getInstance();
			loader.setListener(new SingleLoadCallback(this));
			loader.load();
		}
		
		titleText = (TextView) findViewById(ViewIds.titleText);
		
		
		toggleButton = (ImageView) findViewById(ViewIds.backButton);
		toggleButton.setOnClickListener(new ToggleClickListener(this));
		
		
		
		chooseBar = (PhotoChooseBarView) findViewById(ViewIds.chooseBar);
		chooseBar.setListener(this);
		photoList.setOnItemClickListener(new FolderItemClickListener(this));
		
	}

	/**
	 * Upper bound shown in the count label; setMaxCount changes it together with the choose bar's
	 * limit.
	 */
	int maxCount = 9;
	Button confirmButton;
	String countFormat;
	TextView countText;
	/**
	 * Must run after onCreate, since it uses countFormat, countText and chooseBar; it also resets
	 * the label to zero selected.
	 */
	public final void setMaxCount(int count) {
		String str = String.format(countFormat, Integer.valueOf(0),
				Integer.valueOf(count));
		countText.setText(str);
		chooseBar.setMaxSelection(count);
		maxCount = count;
	}
	
	/**
	 * Null entries are skipped. The label is refreshed from the bar's own count, and only when
	 * countText exists.
	 */
	public final void addPhotos(List photos) {
		if (chooseBar != null) {
			for (int i = 0; i < photos.size(); i++) {
				PhotoItem item = (PhotoItem) photos.get(i);
				if (item != null)
					chooseBar.addPhoto(item);
			}

			if (countText != null) {
				String str = String.format(countFormat,
						Integer.valueOf(chooseBar.getPhotoCount()),
						Integer.valueOf(maxCount));
				countText.setText(str);
			}
		}
	}
	
	int minCount = 1;
	TextView titleText;
	
	
	@Override
	public final void onPhotoSelected(PhotoItem item) {
		// The label uses the choose bar's count read back after the add, not a local tally.
		chooseBar.addPhoto(item);
		String str = String.format(countFormat,
				Integer.valueOf(chooseBar.getPhotoCount()),
				Integer.valueOf(maxCount));
		countText.setText(str);
	}

	@Override
	public void onSubmit(List photos, List uris) {

	}

	@Override
	public final void onChanged() {
		String str = String.format(countFormat,
				Integer.valueOf(chooseBar.getPhotoCount()),
				Integer.valueOf(maxCount));
		countText.setText(str);
	}
	
	ImageView toggleButton;
	PhotoGridFragment folderFragment;
	PhotoChooseBarView chooseBar;

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    
    @Override
    protected void onDestroy() {
    	// Each resource is released first and its field nulled afterwards, with null checks for
    	// those never created.
    	PhotoLoadControl.stop();
    	if (photoAdapter != null)
    		photoAdapter.recycleBitmaps();
    	photoAdapter = null;
    	if (folderFragment != null)
    		folderFragment.stopAdapter();
    	folderFragment = null;
    	if (chooseBar != null)
    		chooseBar.release();
    	chooseBar = null;
        super.onDestroy();
        
    }

    @Override
    protected void onStart() {
    	PhotoLoadControl.start();
    	super.onStart();
    }

    @Override
    protected void onStop() {
    	PhotoLoadControl.stop();
    	super.onStop();
    }

	
}
