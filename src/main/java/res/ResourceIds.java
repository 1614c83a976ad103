/*
 * Collects fifteen drawable resource ids, resIdA to resIdO, taken from the generated R class into
 * one holder. The fields are public static and not final, so other code can read them directly and
 * can also reassign them at run time.
 */
package res;

/**
 * Resource id constants.
 */
public abstract class ResourceIds {

	public static int resIdA = app.ui3.R.drawable.d2_v7_b_a_female;
	public static int resIdB = app.ui3.R.drawable.d2_v7_b_b_female;
	public static int resIdC = app.ui3.R.drawable.d2_v7_b_c_female;
	public static int resIdD = app.ui3.R.drawable.d2_v7_b_d_female;
	public static int resIdE = app.ui3.R.drawable.d2_v7_b_e_female;
	public static int resIdF = app.ui3.R.drawable.d2_v7_b_f_female;
	public static int resIdG = app.ui3.R.drawable.d2_v7_b_g_female;
	public static int resIdH = app.ui3.R.drawable.d2_v7_b_h_female;
	public static int resIdI = app.ui3.R.drawable.d2_v7_b_i_female;
	public static int resIdJ = app.ui3.R.drawable.d2_v7_b_j_female;
	public static int resIdK = app.ui3.R.drawable.d2_v7_b_k_female;
	public static int resIdL = app.ui3.R.drawable.d2_v7_b_l_female;
	public static int resIdM = app.ui3.R.drawable.d2_v7_b_m_female;
	public static int resIdN = app.ui3.R.drawable.d2_v7_b_n_female;
	public static int resIdO = app.ui3.R.drawable.d2_v7_b_o_female;

}
