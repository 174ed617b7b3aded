/*
 * Parcelable creator that rebuilds ColorPreference.SavedState from a Parcel and allocates typed
 * arrays of it for the framework.
 */
package org.cyvirix.lib.color;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator
  implements Parcelable.Creator
{
  public final Object createFromParcel(Parcel source)
  {
    return new ColorPreference.SavedState(source);
  }

  public final Object[] newArray(int size)
  {
    return new ColorPreference.SavedState[size];
  }
}
