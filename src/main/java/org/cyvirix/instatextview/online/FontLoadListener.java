/*
 * Callback pair that a font download reports to on success or failure.
 */
package org.cyvirix.instatextview.online;

interface FontLoadListener {
   void onLoaded();

   void onFailed();
}
