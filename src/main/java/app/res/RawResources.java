/*
 * Keeps five raw sound ids copied from the generated R class. The field names differ from the
 * resource file names, so a search by field name will not find the sound file.
 */
package app.res;

import com.base.testEducaAprende.testPrimaria.R;

/**
 * Raw sound resource ids. Not final, so callers read the values at runtime.
 */
public abstract class RawResources {

	public static int correct = R.raw.respuesta_correcta01;
	public static int fanfare1 = R.raw.fanfarrias01;
	public static int fanfare2 = R.raw.fanfarrias02;
	public static int incorrect = R.raw.respuesta_incorrecta01;
	public static int start = R.raw.sonido_inicio;

}
