/*
 * A preference that saves one colour int in its instance state, beside whatever the base
 * Preference state holds.
 */
package org.cyvirix.lib.color;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.Preference;
import android.util.AttributeSet;

/**
 * Preference holding a colour; its SavedState is rebuilt by SavedStateCreator.
 */
public class ColorPreference extends Preference
{
	public ColorPreference(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	static class SavedState extends BaseSavedState
	{
		public static final Parcelable.Creator CREATOR = new SavedStateCreator();

		int color;

		SavedState(Parcel source)
		{
			super(source);
			// Read after the base state, matching writeToParcel, which writes the colour last;
			// swapping either order would misread the parcel.
			color = source.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			super.writeToParcel(dest, flags);
			dest.writeInt(color);
		}
	}
}
