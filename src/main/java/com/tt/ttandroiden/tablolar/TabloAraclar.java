/*
 * Holds one vehicle's tracking record entirely as strings: identifiers such as ids, IMEI and
 * plate, the last position and time, speed, ignition state, distance totals, engine block state,
 * temperature, address and marker. Each field has a matching getter and setter with no validation
 * or conversion, so a value stays exactly the text the caller set, null included. toString returns
 * only the plate, so anything that shows or matches these objects as text sees just that field.
 */
package com.tt.ttandroiden.tablolar;

public class TabloAraclar
{
	/**
	 * Fields have no access modifier, so classes in this package can read or write them directly
	 * without going through the setters.
	 */
	String userid;
	String vehiclename;
	String cihazimei;
	String model;
	String hiz;
	/**
	 * Latitude and longitude are stored as text, so any numeric use such as placing a map point
	 * needs the caller to parse them first.
	 */
	String lat;
	String lng;
	/**
	 * The date is kept exactly as supplied; no parsing or formatting happens here.
	 */
	String tarih;
	String adres;
	String kontak;
	String toplamkm;
	String sofor;
	String aracsahibi;
	String plaka;
	String aracid;
	String indeks;
	String marker;
	String gunlukkm;
	String motorblokaj;
	String sicaklik;

	public String getSicaklik()
	{
		return sicaklik;
	}

	public void setSicaklik(String sicaklik)
	{
		this.sicaklik = sicaklik;
	}

	public String getAdres()
	{
		return adres;
	}

	public void setAdres(String adres)
	{
		this.adres = adres;
	}

	public String getMotorblokaj()
	{
		return motorblokaj;
	}

	public void setMotorblokaj(String motorblokaj)
	{
		this.motorblokaj = motorblokaj;
	}

	public String getGunlukkm()
	{
		return gunlukkm;
	}

	public void setGunlukkm(String gunlukkm)
	{
		this.gunlukkm = gunlukkm;
	}

	public String getMarker()
	{
		return marker;
	}

	public void setMarker(String marker)
	{
		this.marker = marker;
	}

	public String getIndeks()
	{
		return indeks;
	}

	public void setIndeks(String indeks)
	{
		this.indeks = indeks;
	}

	public String getUserid()
	{
		return userid;
	}

	public void setUserid(String userid)
	{
		this.userid = userid;
	}

	public String getSofor()
	{
		return sofor;
	}

	public void setSofor(String sofor)
	{
		this.sofor = sofor;
	}

	public String getAracsahibi()
	{
		return aracsahibi;
	}

	public void setAracsahibi(String aracsahibi)
	{
		this.aracsahibi = aracsahibi;
	}

	public String getPlaka()
	{
		return plaka;
	}

	public void setPlaka(String plaka)
	{
		this.plaka = plaka;
	}

	public String getVehiclename()
	{
		return vehiclename;
	}

	public void setVehiclename(String vehiclename)
	{
		this.vehiclename = vehiclename;
	}

	public String getCihazimei()
	{
		return cihazimei;
	}

	public void setCihazimei(String cihazimei)
	{
		this.cihazimei = cihazimei;
	}

	public String getAracid()
	{
		return aracid;
	}

	public void setAracid(String aracid)
	{
		this.aracid = aracid;
	}

	public String getModel()
	{
		return model;
	}

	public void setModel(String model)
	{
		this.model = model;
	}

	public String getHiz()
	{
		return hiz;
	}

	public void setHiz(String hiz)
	{
		this.hiz = hiz;
	}

	public String getLat()
	{
		return lat;
	}

	public void setLat(String lat)
	{
		this.lat = lat;
	}

	public String getLng()
	{
		return lng;
	}

	public void setLng(String lng)
	{
		this.lng = lng;
	}

	public String getTarih()
	{
		return tarih;
	}

	public void setTarih(String tarih)
	{
		this.tarih = tarih;
	}

	public String getKontak()
	{
		return kontak;
	}

	public void setKontak(String kontak)
	{
		this.kontak = kontak;
	}

	public String getToplamkm()
	{
		return toplamkm;
	}

	public void setToplamkm(String toplamkm)
	{
		this.toplamkm = toplamkm;
	}

	/**
	 * ArrayAdapter's filter matches this text, so the vehicle list is searched by plate.
	 */
	@Override
	public String toString()
	{
		return plaka;
	}
}
