/*
 * Shows one folder's photos in a grid and reports taps through a PhotoSelectListener. The owner
 * may set the context, listener and photos before or after the view exists. setPhotos builds a new
 * adapter each time, but it attaches and sizes that adapter only once the grid view exists.
 * onCreateView makes a default adapter when none was set and applies the same sizing. Cell size
 * and item count come from the screen size, with a three-column variant when the large layout is
 * enabled.
 */
package org.cyvirix.lib.dropdown;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.List;

import org.cyvirix.lib.sysutillib.ScreenInfoUtil;

public final class PhotoGridFragment extends Fragment
  implements AdapterView.OnItemClickListener
{

  PhotoGridAdapter gridAdapter;
  PhotoSelectListener listener;
  private Context context;
  private boolean isLargeLayout = false;
  private List photos;
  private GridView gridView;

  public final void enableLargeLayout()
  {
    isLargeLayout = true;
  }

  public final void setContext(Context context)
  {
    this.context = context;
  }

  public final void setPhotos(List photos)
  {
    // Stops the previous adapter before the reference to it is replaced.
    stopAdapter();
    this.photos = photos;
    gridAdapter = new PhotoGridAdapter(context);
    this.gridAdapter.setGridView(this.gridView);
    this.gridAdapter.registerDataSetObserver(new GridDataObserver(this));
    this.gridAdapter.setPhotos(this.photos);
    if (gridView != null) {
      gridView.setAdapter(gridAdapter);
      // Small layout keeps 90-unit cells and counts cells on an 80-unit step plus one each way,
      // e.g. a 720x1280 screen gives (720/80+1)*(1280/80+1) = 10*17 = 170.
      int size = 90;
      int count;
      if (isLargeLayout) {
        // three columns
        size = (ScreenInfoUtil.screenWidth(context) - 30) / 3;
        count = (ScreenInfoUtil.screenHeight(context) / size + 2) * 3 + 3;
        gridAdapter.setItemSize(size, count);
      } else {
          count = (ScreenInfoUtil.screenWidth(context) / (size - 10) + 1) * (ScreenInfoUtil.screenHeight(context) / (size - 10) + 1);
      }
      gridAdapter.setItemSize(size, count);
    }

  }

  public final void setListener(PhotoSelectListener listener)
  {
    this.listener = listener;
  }

  public final void stopAdapter()
  {
    if (gridAdapter != null)
      gridAdapter.stop();
  }

  public final void startAdapter()
  {
    if (gridAdapter != null)
      gridAdapter.start();
  }

  @Override
public final void onAttach(Activity activity) {
	super.onAttach(activity);
}

@Override
public final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(false);
  }

  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // Without setContext, the hosting activity supplies the context used for screen sizing.
    if (context == null) {
      context = getActivity();
    }
    View view;
    if (isLargeLayout)
      view = inflater.inflate(LayoutIds.largeGridFragment, container, false);
    else {
      view = inflater.inflate(LayoutIds.gridFragment, container, false);
    }
    gridView = ((GridView)view.findViewById(ViewIds.gridView));
    gridView.setOnItemClickListener(new GridItemClickListener(this));
    // An adapter already made by setPhotos is kept and only rebound to the new grid view.
    if (gridAdapter == null) {
      gridAdapter = new PhotoGridAdapter(getActivity());
      gridAdapter.registerDataSetObserver(new GridDataObserver(this));
    }
    gridAdapter.setGridView(gridView);
    int size = 90;
    int count;
    if (isLargeLayout) {
      // three columns
      size = (ScreenInfoUtil.screenWidth(context) - 30) / 3;
      count = (ScreenInfoUtil.screenHeight(context) / size + 2) * 3 + 3;
    } else
      count = (ScreenInfoUtil.screenWidth(context) / (size - 10) + 1) * (ScreenInfoUtil.screenHeight(context) / (size - 10) + 1);
    gridAdapter.setItemSize(size, count);
    gridView.setAdapter(gridAdapter);
    return view;
  }

  @Override
public final void onDestroy() {
	stopAdapter();
	super.onDestroy();
}

@Override
public final void onItemClick(AdapterView parent, View view, int position, long id)
  {
  }

  @Override
public final void onPause() {
	super.onPause();
}

@Override
public final void onResume() {
	super.onResume();
}
}
