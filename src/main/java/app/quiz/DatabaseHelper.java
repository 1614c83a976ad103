package app.quiz;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.model.Topic;
import app.quiz.data.ConfigDbHelper;
import app.quiz.data.ConfigRepository;
import app.quiz.data.ExamStatsRepository;
import app.quiz.data.RealExamRepository;
import app.quiz.data.TemaRepository;
import app.quiz.data.TestRepository;
import app.quiz.data.TestStatsRepository;
import app.quiz.data.TopicDao;
import app.quiz.data.TopicRepository;
import app.quiz2.GridListener;
import app.ui3.AppSettings;

/**
 * Opens the quiz database file in the app's databases directory. prepare() rebuilds it from assets
 * when it is missing, invalid, or at a different version than the settings expect, carrying saved
 * progress, statistics and settings across the rebuild.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	private final Context context;
	private AppSettings config;
	private boolean creandoBD;
	private ConfigRepository settings;
	private ConfigDbHelper configTable;
	private GridListener callback;
	
	public DatabaseHelper(Context context, GridListener callback,  AppSettings config) {
		// The helper's own version stays at 1 and onCreate/onUpgrade do nothing, so schema changes
		// are detected through the "versionBD" settings key instead.
		super(context, "temp_kakjdfiu_1lkjsdaf.mp3", null, 1);
		this.context = context;
		this.callback = callback;
		this.config = config;
		this.creandoBD = false;
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	/**
	 * There are three outcomes. If the file is absent or the config store is invalid, the assets
	 * are copied with nothing preserved and creandoBD is set. If the stored version is missing or
	 * differs, user state is saved, the assets are copied and the state is restored. If the
	 * versions match, nothing happens.
	 */
	private void buildDatabase(){
		// decidir si hay que actualizar la base de datos
		boolean dbExist = fileExists("temp_kakjdfiu_1lkjsdaf.mp3");
		boolean toUpdate = true;
		boolean guardar = false;
		if (dbExist){
			settings = new ConfigRepository(context);
			this.configTable = new ConfigDbHelper(context);
			if (this.configTable.isValid()){
				// Integer.valueOf throws NumberFormatException if the stored version is not
				// numeric.
				if (settings.findByKey("versionBD").getValue() == null ||
				    Integer.valueOf(settings.findByKey("versionBD").getValue()).intValue()!=config.getDatabaseInfo().getVersion()){
					guardar = true;
				}else{
					toUpdate = false;
				}
			}else{
				this.creandoBD = true;
			}
		}else{
			this.creandoBD = true;
		}
		
		// When guardar is false, every list below stays empty, so the restore steps receive empty
		// collections.
		if (toUpdate){
			//primero se recogen todos los estados de los items que se quieren preservar 
			//estado de temas empezados
			List<Topic> listaTemasEmp = new ArrayList();
			//temaTest que se estan probando
			List listaEstadoTT = new ArrayList();
			List listaEstadoEA = new ArrayList();
			List listaExamenesHechos = new ArrayList();
			List estadisticaTests = new ArrayList();
			List estadisticaTemas = new ArrayList();
			List estadisticaExamenes = new ArrayList();
			Map<String,String> listaConfig = new HashMap();
			
			if (guardar){
				//nos aseguramos de que existe la base de datos 1
				this.getReadableDatabase();
				
				TestRepository tstadd = new TestRepository(this.context, this.config);
				TopicDao tedao = new TopicDao(this.context, this.config);
				TemaRepository ptadd = new TemaRepository(this.context, this.config);
				ConfigRepository cadd = new ConfigRepository(this.context);
				
				//estado de temas empezados
				if (tedao.hasStatus()){
					listaTemasEmp = tedao.findStarted();
				}
				//temaTest que se estan probando
				if (ptadd.hasTemaTests()){
					listaEstadoTT = ptadd.getActiveTemas();
				}
				//examenes reales que se estan realizando
				if (tstadd.hasTable() && tstadd.hasState()){
					listaEstadoEA = tstadd.getActive();
				}
				//examenes reales realizados
				RealExamRepository erdao = new RealExamRepository(this.context);
				if (erdao.hasTable() && erdao.hasStateColumn()){
					listaExamenesHechos = erdao.getActiveExams();
				}
				//estadisticas de tests
				TestStatsRepository stsdao = new TestStatsRepository(this.context);
				if (stsdao.hasTable()){
					estadisticaTests = stsdao.getAllStatistics();
				}
				//estadisticas de temas
				TopicRepository tsdao = new TopicRepository(this.context, this.config);
				if (tsdao.hasTable()){
					estadisticaTemas = tsdao.getAllStatistics();
				}
				//estadisticas de examenes
				ExamStatsRepository esdao = new ExamStatsRepository(this.context);
				if (esdao.hasTable()){
					estadisticaExamenes = esdao.getAll();
				}
				//configuraciones
				if (cadd.hasTable()){
					listaConfig = cadd.getAll();
				}
				
				//cerramos conexiones
				this.callback.onStateSaved();
				// The connection is closed before the asset copy overwrites the file underneath
				// it.
				this.close();
			}
			
			//generar la BD copiando los ficheros del directorio assets
			try {
				// FileOutputStream truncates each destination, so any previous contents are lost.
				// Everything worth keeping must already be held in the lists above.
				copyFromAssets("temp_kakjdfiu_1lkjsdaf.mp3");
				copyFromAssets("temp_kakjdfiu_2lkjsdaf.mp3");
				
				//nos aseguramos de que existe la database
				this.getWritableDatabase();
				
				// New repository instances are created so they work against the freshly copied
				// files.
				this.settings = new ConfigRepository(this.context);
				TopicDao tedao = new TopicDao(this.context, this.config);
				TemaRepository ptadd = new TemaRepository(this.context, this.config);
				TestRepository tstadd = new TestRepository(this.context, this.config);
				
				//update estado de temas empezados
				if (tedao.hasSections()){
					tedao.updateStatuses(listaTemasEmp);
				}
				//temaTest que se estan probando
				if (ptadd.hasTemas()){
					ptadd.updateStates(listaEstadoTT);
				}
				//examenes reales que se estan realizando
				if (tstadd.tableExists()){
					tstadd.replaceAll(listaEstadoEA);
				}
				//examenes reales realizados
				RealExamRepository erdao = new RealExamRepository(this.context);
				if (erdao.hasTable()){
					erdao.updateAll(listaExamenesHechos);
				}
				//estadisticas de tests
				TestStatsRepository stsdao = new TestStatsRepository(this.context);
				if (stsdao.hasTable()){
					stsdao.saveAll(estadisticaTests);
				}
				//estadisticas de temas
				TopicRepository tsdao = new TopicRepository(this.context, this.config);
				if (tsdao.hasTable()){
					tsdao.saveAll(estadisticaTemas);
				}
				//estadisticas de examenes
				ExamStatsRepository esdao = new ExamStatsRepository(this.context);
				if (esdao.hasTable()){
					esdao.saveAll(estadisticaExamenes);
				}
				
				//establecer el estado de los items
				if (tedao.hasStatus() && ptadd.hasTemas()){
					this.updateItemStates();
				}
				//guardar todos los valores de configuración
				if (this.settings.hasTable()){
					ConfigRepository sa = new ConfigRepository(this.context);
					sa.saveAll(listaConfig);
					// Written after saveAll so the current version replaces any old "versionBD"
					// carried in listaConfig. The next prepare() then skips the rebuild.
					sa.save("versionBD", config.getDatabaseInfo().getVersion()+"");
				}
				
				this.callback.onDatabaseRebuilt();
				this.close();
			} catch (IOException e) {
				Toast.makeText(this.context, "Error al generar la base de datos 1", Toast.LENGTH_SHORT).show();
				throw new Error("Error copiando database 1");
			}			
		}
	}
	
	/**
	 * Recomputes each topic's status only when no topic is active: 2 if passed, 1 if complete, 0
	 * otherwise. Passed is checked first, so it takes priority over complete.
	 */
	private void updateItemStates(){
		Topic temaEmp = null;
		TemaRepository tta = null;

		tta = new TemaRepository(this.context, this.config); 
		TopicDao temaDAO = new TopicDao(this.context, this.config);
		if (!temaDAO.hasActiveTopics()){
			List<Topic> listaTemas = temaDAO.findAll();
			for (int i=0;i<listaTemas.size();i++){
				temaEmp = listaTemas.get(i);
				Integer estado;
				if (tta.isTemaPassed(temaEmp)){
					estado = 2;
				}else if (tta.isTemaComplete(temaEmp)){
					estado = 1;
				}else{
					estado = 0;
				}
				temaDAO.updateStatus(temaEmp, estado);
			}
		}
	}
	
	//función que copia ficheros con el sistema assets de Android 
	private void copyFromAssets(String fileName) throws IOException {
		// Copies the asset in 1 KB chunks to the databases directory under the same name.
		InputStream myInput = this.context.getAssets().open(fileName);
		// On a fresh install nothing has opened a database yet, so the directory may not exist.
		new File(databasePath()).mkdirs();
		OutputStream myOutput = new FileOutputStream(databasePath()+fileName);
		byte[] buffer = new byte[1024];
		int length;
		while ((length = myInput.read(buffer))>0){
			myOutput.write(buffer, 0, length);
		}
		myInput.close();
		myOutput.flush();
		myOutput.close();
	}
	
	private boolean fileExists(String name){
		File file = new File(databasePath() + name);
		return file.exists();
	}
	 
	private String databasePath(){
		// Derives the databases directory from the files directory, for example
		// "/data/user/0/pkg/files/" becomes "/data/user/0/pkg/databases/". String.replace changes
		// every occurrence of "files" in the path.
		return (this.context.getFilesDir().getAbsolutePath() + File.separator).replace("files", "databases");
	}
	
	@Override
	public synchronized void close() {
		super.close();
	}
	
	public void prepare(){
		this.buildDatabase();
	}
	
	/**
	 * Only meaningful after prepare(). It is true when that run found no file or an invalid config
	 * store.
	 */
	public boolean isDatabaseMissing(){
		return this.creandoBD;
	}
}
