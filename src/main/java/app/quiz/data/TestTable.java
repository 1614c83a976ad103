package app.quiz.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.model.AdTest;
import app.ui3.AppSettings;

import java.util.List;

public  class TestTable extends TableDbHelper
{
	private String tableName;
	private AppSettings mPrefs;
	public TestTable(Context context,String name,AppSettings prefs) {
		super(context, name);
		tableName=name;
		mPrefs = prefs;
		
	}

	public TestTable(Context context,AppSettings prefs)
	{
		this(context,"Test",prefs);
	}
	/**
	 * Update the estado of the test with the specified id
	 */
	public void updateEstado(Integer idTest,Integer estado)
	{
		SQLiteDatabase db=openDatabase();
		// The id is matched against the idTest column; a null estado becomes SQL NULL.
		String sql="UPDATE "+tableName+" set estado="+estado+" WHERE idTest="+idTest;
		db.execSQL(sql);
		db.close();

	}
	/**
	 * updates the estado of the tests passed in the argument
	 */
	public void updateEstados(List<AdTest> testdata)
	{
		// One connection serves every update; each statement runs on its own, so a failure leaves
		// earlier rows changed.
		SQLiteDatabase db=openDatabase();
		for (AdTest test:testdata)
		{
			String sql="UPDATE "+tableName+" set estado="+test.getEstado()+" WHERE idTest="+test.getIdTest();
			db.execSQL(sql);
		}
		db.close();
	}
	public String getTableName() {
		return tableName;
	}
	/**
	 * Set all statuses of tests to 0
	 */
	public void resetEstados() {
		SQLiteDatabase db=openDatabase();
		String sql="UPDATE "+tableName+" set estado=0 ";
		db.execSQL(sql);
		db.close();
		
	}
 
}
