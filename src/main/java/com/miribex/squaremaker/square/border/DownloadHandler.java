/*
 * Applies download-failure updates to BorderAdapter items on the handler's thread.
 */
package com.miribex.squaremaker.square.border;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

final class DownloadHandler extends Handler
{
	final BorderAdapter adapter;

	DownloadHandler(BorderAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		int msgWhat = msg.what;
		// Messages with what 0 are accepted and ignored.
		if (msgWhat == 0)
		{
		}
		else if (msgWhat == 1)
		{
			// 下载失败
			int position = Integer.parseInt(msg.obj.toString());

			// If the position has no bound view, nothing changes and no toast is shown; otherwise
			// the download overlay returns and the progress bar hides.
			View res = (View) adapter.viewsByPosition.get(Integer.valueOf(position));

			if (res != null)
			{
				ItemHolder holder = (ItemHolder) res.getTag();
				holder.progressBar.setVisibility(View.INVISIBLE);
				holder.background.setVisibility(View.VISIBLE);
				holder.downloadIcon.setVisibility(View.VISIBLE);

				Toast.makeText(adapter.context, "Download failed!", Toast.LENGTH_SHORT).show();
			}
		}
	}
}
