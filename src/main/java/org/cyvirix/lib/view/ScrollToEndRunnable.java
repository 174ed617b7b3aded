/*
 * Posted by PhotoChooseScrollView.addPhoto to scroll the strip to its last item after layout.
 */
package org.cyvirix.lib.view;

final class ScrollToEndRunnable implements Runnable {
	final PhotoChooseScrollView scrollView;

	ScrollToEndRunnable(PhotoChooseScrollView scrollview) {
		scrollView = scrollview;
	}

	@Override
	public final void run() {
		scrollView.scrollToEnd();
	}
}
