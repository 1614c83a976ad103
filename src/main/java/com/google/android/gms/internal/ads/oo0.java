/*
 * Declares a Binder-style remote interface, as it extends IInterface. Its methods take strings,
 * Bundles, a flag or IObjectWrapper handles. They return nothing, a map, a list, a Bundle, an int,
 * a long or a string.
 */
package com.google.android.gms.internal.ads;

import android.os.Bundle;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

import java.util.List;
import java.util.Map;

public interface oo0 extends IInterface{
	void E4(String first, String second, Bundle bundle);
	void K(String value);
	void L(Bundle bundle);
	Map Y3(String first, String second, boolean flag);
	int d(String value);
	void d0(Bundle bundle);
	void k2(String first, String second, Bundle bundle);
	Bundle m0(Bundle bundle);
	List t1(String first, String second);
	void w3(IObjectWrapper wrapper, String first, String second);
	void y(String value);
	void z(Bundle bundle);
	void z5(String first, String second, IObjectWrapper wrapper);
	long zzc();
	String zze();
	String zzf();
	String zzg();
	String zzh();
	String zzi();
}
