package app.quiz.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.AdTest;
import app.model.Topic;
import app.ui3.AppSettings;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads and updates topic tests. The two tables are named by the caller, and the short
 * constructor uses "Temas" and "TemaTest".
 */
public class TemaRepository
{
	private TopicTable Temas;
	private TopicTestTable Tema_Test;
	private Context mCon;
	private AppSettings mPrefs;
	public TemaRepository(Context context, String topicTableName,String topicTestTableName,AppSettings prefs)
	{
		Temas=new TopicTable(context,topicTableName,prefs);
		Tema_Test=new TopicTestTable(context,topicTestTableName);
		mCon = context;
		mPrefs = prefs;
		
	}
	public TemaRepository(Context context,AppSettings prefs)
	{
		this(context,"Temas","TemaTest",prefs);
	}
	/**
	 * Maps the current row to AdTest. The five id and count columns must exist or
	 * getColumnIndexOrThrow throws; idsPregunta is read only when present.
	 */
	private AdTest cursorToEntity(Cursor cur)
	{
		AdTest data=new AdTest();
		data.setIdTemaTest(cur.getInt(cur.getColumnIndexOrThrow("idTemaTest")));
		data.setIdTema(cur.getInt(cur.getColumnIndexOrThrow("idTema")));
		data.setIdTest(cur.getInt(cur.getColumnIndexOrThrow("idTest")));
		data.setEstado(cur.getInt(cur.getColumnIndexOrThrow("estado")));
		data.setNumeroPreguntas(cur.getInt(cur.getColumnIndexOrThrow("numeroPreguntas")));
		if (cur.getColumnIndex("idsPregunta")!=-1)
		{
			data.setIdsPregunta(cur.getString(cur.getColumnIndexOrThrow("idsPregunta")));
		}
		// A missing activo column counts as active; when present, any value other than 1 marks the
		// entry inactive.
		if (cur.getColumnIndex("activo")!=-1 &&  cur.getInt(cur.getColumnIndexOrThrow("activo"))!=1)
		{
			
			data.setActivo(false);
		}
		else
		{
			data.setActivo(true);
			
		}
		return data;
	}
	public  void setTestState(int idTest,Integer state)
	{
		Tema_Test.updateStatus(idTest,state);
	}
	public void updateStates(List<AdTest> testData)
	{
		Tema_Test.updateStatuses(testData);
	}

	public boolean hasTemas()
	{
		return Tema_Test.tableExists();
	}
	
	public List<AdTest> getActiveTemas()
	{
		List<AdTest> temas=new ArrayList<>();
		SQLiteDatabase db= Tema_Test.openDatabase();
		// Rows whose estado is not 0 count as active; the list is empty when none match.
		Cursor cursor= db.rawQuery("SELECT * FROM " + Tema_Test.getTableName()+ " where "+ " " +"estado" +"<>"+"0" , null);
		if(cursor.moveToFirst())
		{
			do {
				AdTest data=cursorToEntity(cursor);
				temas.add(data);
			} while (cursor.moveToNext());
		}		   
		cursor.close();
		db.close();
		return temas;
	}
	/**
	 * Picks random tests from each topic found for the given ids. Test numbers repeat only once a topic has run out of new ones,
	 * and a topic that returned fewer rows than asked gets its last entry added once more.
	 * @param categoryIds ids of the topics to pick from
	 * @param numberOfQuestionsPerTopic Number of tests per topic
	 */
	public List<AdTest> selectRandomTests(String categoryIds,int numberOfQuestionsPerTopic)
	{
		List<Topic> themes=new TopicDao(mCon,mPrefs).findByIds(categoryIds);
		List<AdTest> tests=new ArrayList<>();
		Set<Integer> ran=new HashSet<Integer>();
		String select;
		int prev=0;
		// Starts with a clause that is always false so each pick can be appended with OR; with no
		// topics the query returns no rows.
		select=" where (1!=1) ";
		int questionsPerTopicLeft;
		for (int j=0;j<themes.size();j++)
		{
			questionsPerTopicLeft=numberOfQuestionsPerTopic;
			ran=new HashSet<Integer>();
			while(questionsPerTopicLeft>0)
			{
				// Yields 1..testCount: with testCount 5, Math.random()*5 lies in [0,5), the cast
				// gives 0..4 and the result is 1..5.
				int number = (int) (Math.random()*themes.get(j).getTestCount()) + 1;
				// A number already drawn is accepted again only after all testCount numbers of
				// this topic have been drawn (at once when testCount is 0).
				if(!ran.contains(number)||(ran.size()>=themes.get(j).getTestCount()&&0<questionsPerTopicLeft))
				{
					select+=" OR (idTema="+themes.get(j).getIdTema()+" AND idTest="+number +")";
					ran.add(number);
					questionsPerTopicLeft--;
				}
			}
		}
		SQLiteDatabase db= Temas.openDatabase();
		Cursor cursor= db.rawQuery("SELECT *  FROM " + Tema_Test.getTableName()+ select, null);
		if(cursor.moveToFirst())
		{
			int i=0;
			do {
				AdTest data=cursorToEntity(cursor);
				// A new idTema closes the previous topic. Identical picks match one row, so a
				// topic can return fewer rows than asked; its last entry is then added once,
				// however many are missing. Rows of one topic must arrive together, and the last
				// topic is not checked.
				if(prev!=data.getIdTema()&&i!=0)
				{
					if (i!=numberOfQuestionsPerTopic)
					{
						tests.add(tests.get(tests.size()-1));
					}
					i=1;

				}
				else
				{
					i++;
				}
				prev=data.getIdTema();
				tests.add(data);
				
			} while (cursor.moveToNext());
		}		   
		cursor.close();
		db.close();
		return tests;
	}

	public List<AdTest> getTestsByTema(Topic theme)
	{
		List<AdTest> temas=new ArrayList<>();
		SQLiteDatabase db= Temas.openDatabase();
		StringBuffer sb=new StringBuffer();
		sb.append("select * from "+Tema_Test.getTableName());
		sb.append(" where ");
		sb.append(" "+Tema_Test.getTableName()+".idTema = "+theme.getIdTema());
		sb.append(" order by "+Tema_Test.getTableName()+".idTema" );
		Cursor cursor= db.rawQuery(sb.toString(), null);
		if(cursor.moveToFirst())
		{
			do {
				AdTest data=cursorToEntity(cursor);
				temas.add(data);
			} while (cursor.moveToNext());
		}		   
		cursor.close();
		db.close();
		return temas;
	}
	public List<AdTest> getTestsByTemaId(int idTema)
	{
		List<AdTest> tests=new ArrayList<>();
		SQLiteDatabase db= Temas.openDatabase();
		StringBuffer sb=new StringBuffer();
		sb.append("select * from "+Tema_Test.getTableName());
		sb.append(" where ");
		sb.append(" "+Tema_Test.getTableName()+".idTema = "+idTema);
		sb.append(" order by "+Tema_Test.getTableName()+".idTema" );
		Cursor cursor= db.rawQuery(sb.toString(), null);
		if(cursor.moveToFirst())
		{
			do {
				AdTest data=cursorToEntity(cursor);
				tests.add(data);
			} while (cursor.moveToNext());
		}		   
		cursor.close();
		db.close();
		return tests;
	}

	public boolean hasTemaTests()
	{
		return Tema_Test.tableExists();
	}
	
	public boolean isTemaComplete(Topic theme)
	{
		getTestsByTema(theme).size();
		return false;
	}
	
	public boolean isTemaPassed(Topic theme)
	{
		List<AdTest> temaTests = getTestsByTema( theme);
		boolean passed=true;
		for(int i=0;i<temaTests.size()&&passed;i++)
		{
			// A topic passes only when every test has estado 2 or 21; a topic with no tests counts
			// as passed.
			if(temaTests.get(i).getEstado()!=2&&temaTests.get(i).getEstado()!=21)
			{
				passed=false;
			}
		}
		return passed;
	}
}
