/*
 * Holds one description/value pair of the vehicle detail screen. writeToParcel and CREATOR must
 * keep the same order, aciklama then deger, or the two strings swap places after a trip through an
 * Intent.
 */
package com.tt.ttandroiden.tablolar;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One row of the vehicle detail screen, a description and its value; Parcelable so that the rows
 * travel in an Intent's extras.
 */
public class TabloAciklamaDegerParcel implements Parcelable
{
	String aciklama;
	String deger;

	/**
	 * Rebuilds a row by reading the two strings in the order writeToParcel wrote them. A null
	 * string written to the parcel reads back as null.
	 */
	public static final Parcelable.Creator<TabloAciklamaDegerParcel> CREATOR = new Parcelable.Creator<TabloAciklamaDegerParcel>()
	{
		public TabloAciklamaDegerParcel createFromParcel(Parcel in)
		{
			TabloAciklamaDegerParcel satir = new TabloAciklamaDegerParcel();
			satir.aciklama = in.readString();
			satir.deger = in.readString();
			return satir;
		}

		public TabloAciklamaDegerParcel[] newArray(int size)
		{
			return new TabloAciklamaDegerParcel[size];
		}
	};

	public String getAciklama()
	{
		return aciklama;
	}

	public void setAciklama(String aciklama)
	{
		this.aciklama = aciklama;
	}

	public String getDeger()
	{
		return deger;
	}

	public void setDeger(String deger)
	{
		this.deger = deger;
	}

	@Override
	public int describeContents()
	{
		// Only strings are written and no file descriptors, so no content flags apply.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		// The write order here is the read order in createFromParcel.
		dest.writeString(aciklama);
		dest.writeString(deger);
	}
}
