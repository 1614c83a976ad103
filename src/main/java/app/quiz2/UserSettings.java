/*
 * Typed access to the app's stored settings, built on the lazy readers of BaseSettings: each
 * getter names a key and a default, so the first read seeds the store. The private fields hold
 * those defaults, such as 50 questions, 30 minutes and text size 1. Sound, exam mode and question
 * order have their own readers because they store words rather than "1" or "0". Writers save new
 * values under the same keys. resetProgress clears progress tables using the session, which
 * setSession, getPassPercentage or the two-argument constructor must supply first.
 */
package app.quiz2;

import android.content.Context;
import android.content.DialogInterface;
import android.preference.Preference;

import app.model.KeyValueHolder;
import app.quiz.data.ConfigRepository;
import app.quiz.data.DictadoDbHelper;
import app.quiz.data.EjercicioDbHelper;
import app.quiz.data.ExamStatsRepository;
import app.quiz.data.RealExamRepository;
import app.quiz.data.TestStatsRepository;
import app.quiz.data.TestTable;
import app.quiz.data.TopicRepository;
import app.quiz.data.TopicTable;
import app.quiz.data.TopicTestTable;
import app.ui3.AppSettings;
import app.ui3.DialogUtils;
import res.StringIds;

public class UserSettings extends BaseSettings {
    private Context context;
    /**
     * Defaults handed to the readers; no method here assigns them, so they act as constants.
     */
    private int questionCount = 50;
    private int timeLimit = 30;
    private String bannerAdId = "";
    private String interstitialAdId = "";
    private String rewardedAdId = "";
    /**
     * Needed by resetProgress and the table objects it builds; null until set.
     */
    private AppSettings session;
    private int adType = 1;
    private int textSize = 1;
    private int instructionViewCount = 0;
    private int familyAdCount = 0;
    private String language = "";
    private String fallbackValue = "";
    private int jokerCount = 0;

    // --- Constructores ---

    public UserSettings(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Sets the session at once, so resetProgress can run without a separate setSession call.
     */
    public UserSettings(Context context, AppSettings session) {
        this(context);
        this.setSession(session);
    }

    // --- Getters simples ---

    public String getLanguage() {
        return this.readString(this.language, "idioma");
    }

    public int getJokerCount() {
        return this.readInt(this.jokerCount, "numeroComodines");
    }

    public int getQuestionCount() {
        return this.readInt(this.questionCount, "numeroPreguntas");
    }

    public int getFamilyAdCount() {
        return this.readInt(0, "numeroPublicidadesDisenadasParaFamilias");
    }

    /**
     * A stored 4 gives true and 5 gives false; incrementFamilyAds raises the count by one per
     * call.
     */
    public boolean hasFamilyAdsLeft() {
        return this.getFamilyAdCount() < 5;
    }

    public int getInstructionViewCount() {
        return this.readInt(this.instructionViewCount, "visualizacionesInstrucciones");
    }

    /**
     * Stored as "1" or "0"; defaults to false and seeds "0".
     */
    public boolean isDesignedForFamilies() {
        return this.readFlag(0, "designed_for_families");
    }

    // --- Publicidad ---

    public String getBannerAdId() {
        return this.readString(this.bannerAdId, "admob_banner");
    }

    /**
     * The three rewarded getters share the empty rewardedAdId default, and the interstitial
     * getters share interstitialAdId.
     */
    public String getRewardedHighLimit() {
        return this.readString(this.rewardedAdId, "admob_intersticial_bonificado_limiteMinimoAlto");
    }

    public String getRewardedMediumLimit() {
        return this.readString(this.rewardedAdId, "admob_intersticial_bonificado_limiteMinimoMedio");
    }

    public String getRewardedAllPrices() {
        return this.readString(this.rewardedAdId, "admob_intersticial_bonificado_todosLosPrecios");
    }

    public String getInterstitialHighLimit() {
        return this.readString(this.interstitialAdId, "admob_intersticial_limiteMinimoAlto");
    }

    public String getInterstitialMediumLimit() {
        return this.readString(this.interstitialAdId, "admob_intersticial_limiteMinimoMedio");
    }

    public String getInterstitialAllPrices() {
        return this.readString(this.interstitialAdId, "admob_intersticial_todosLosPrecios");
    }

    public String getInterstitialId() {
        return this.readString(this.interstitialAdId, "admob_inter");
    }

    public int getAdType() {
        return this.readInt(this.adType, "tipo_publicidad");
    }

    // --- Sonido y texto ---

    public boolean isSoundEnabled() {
        // A missing or null value seeds "yes" and counts as on; any stored value other than "yes",
        // even "" or "null", counts as off.
        KeyValueHolder entry = this.store.findByKey("Configuracion_reproducirSonido");
        boolean enabled = true;
        if (entry == null || entry.getValue() == null) {
            this.store.insert("Configuracion_reproducirSonido", "yes");
        } else if (!entry.getValue().equals("yes")) {
            enabled = false;
        }
        return enabled;
    }

    /**
     * 1 means large text and any other value small, as updateTextSizePreference and toggleTextSize
     * treat it.
     */
    public int getTextSize() {
        return this.readInt(this.textSize, "tamano_textos");
    }

    // --- Tiempo ---

    public int getTimeLimit() {
        return this.readInt(this.timeLimit, "Configuracion_tiempo");
    }

    // --- Aprobación ---

    public int getPassPercentage(AppSettings session) {
        this.setSession(session);
        // session must not be null. Its pass percentage is the default, and the session is also
        // kept for later resetProgress calls.
        return this.readInt(session.getQuizOptions().getPassPercent(), "tanto_por_ciento_de_preguntas_acertar_aprobar");
    }

    // --- Modo examen ---

    public boolean isExamMode() {
        // Defaults to exam mode and seeds "examen"; only "pregunta" turns it off, so any other
        // text still means exam mode.
        KeyValueHolder entry = this.store.findByKey("modoContestarSimularExamen");
        boolean examMode = true;
        if (entry == null || entry.getValue() == null) {
            this.store.insert("modoContestarSimularExamen", "examen");
        } else if (entry.getValue().equals("pregunta")) {
            examMode = false;
        }
        return examMode;
    }

    // --- Orden de preguntas ---

    public boolean isInOrder() {
        // Defaults to unordered and seeds "no"; only "yes" turns ordering on.
        KeyValueHolder entry = this.store.findByKey("ordenarPreguntas");
        boolean ordered = false;
        if (entry == null || entry.getValue() == null) {
            this.store.insert("ordenarPreguntas", "no");
        } else if (entry.getValue().equals("yes")) {
            ordered = true;
        }
        return ordered;
    }

    // --- Reinicio de datos ---

    public void resetProgress() {
        // The session must be set first: three of these objects receive it.
        TopicTable topicTable = new TopicTable(this.context, this.session);
        TestTable testTable = new TestTable(this.context, this.session);
        TopicTestTable topicTestTable = new TopicTestTable(this.context);
        RealExamRepository examRepo = new RealExamRepository(this.context);
        EjercicioDbHelper exerciseHelper = new EjercicioDbHelper(this.context);
        DictadoDbHelper dictationHelper = new DictadoDbHelper(this.context);
        TestStatsRepository testStats = new TestStatsRepository(this.context);
        TopicRepository topicRepo = new TopicRepository(this.context, this.session);
        ExamStatsRepository examStats = new ExamStatsRepository(this.context);

        // Each store is reset only when its check passes, so a missing table or empty state is
        // skipped.
        if (topicTable.needsReset()) topicTable.resetStatus();
        if (testTable.needsReset()) testTable.resetEstados();
        if (topicTestTable.needsReset()) topicTestTable.resetStatus();
        if (examRepo.hasTable()) examRepo.resetStates();
        if (exerciseHelper.hasState()) exerciseHelper.clearState();
        if (dictationHelper.hasState()) dictationHelper.clearState();
        if (testStats.hasTable()) testStats.clearStatistics();
        if (topicRepo.hasTable()) topicRepo.clearStatistics();
        if (examStats.hasTable()) examStats.deleteAll();
    }

    // --- Escritura ---

    public void incrementFamilyAds() {
        // The read seeds "0" when the key is missing, so the first call stores "1".
        int count = this.getFamilyAdCount() + 1;
        this.store.save("numeroPublicidadesDisenadasParaFamilias", "" + count);
    }

    public void setInstructionViewCount(int count) {
        this.store.save("visualizacionesInstrucciones", "" + count);
    }

    /**
     * Returns the new state: with sound on it saves "no" and returns false.
     */
    public boolean toggleSound() {
        boolean enabled = this.isSoundEnabled();
        this.store.save("Configuracion_reproducirSonido", enabled ? "no" : "yes");
        return enabled == false;
    }

    public void setShowAppLinks(boolean show) {
        String value;
        if (show) {
            value = "1";
        } else {
            value = "0";
        }
        // Written as "1" or "0", the form readFlag reads.
        this.store.save("mostrar_AppEnlacesPantallaPrincipal", value);
    }

    public void setLanguage(String language) {
        // Stored as given; getLanguage returns it unless it is empty or "null", in which case the
        // empty default comes back.
        this.store.save("idioma", language);
    }

    public boolean resetAndNotify(int dialogWidth) {
        // The reset runs synchronously on the calling thread, so the dialog opens only after it
        // finishes. Always returns true.
        this.resetProgress();
        DialogInterface.OnClickListener closeListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        };
        // The close listener only cancels the dialog; the reset has already finished.
        DialogUtils.showOkDialog(this.context, this.context.getString(StringIds.reset), this.context.getString(StringIds.resetDone), dialogWidth, closeListener);
        return true;
    }

    public void updateTextSizePreference(Preference preference) {
        String summary;
        // Text size 1 shows the large title and summary; any other value shows the small ones.
        if (this.getTextSize() == 1) {
            preference.setTitle(this.context.getString(StringIds.textSizeLarge));
            summary = this.context.getString(StringIds.textSizeLargeSummary);
        } else {
            preference.setTitle(this.context.getString(StringIds.textSizeSmall));
            summary = this.context.getString(StringIds.textSizeSmallSummary);
        }
        preference.setSummary(summary);
    }

    public void toggleTextSize(Preference preference) {
        ConfigRepository repository;
        String value;
        // Same flip as the settings screen: 1 becomes "2", anything else "1".
        if (this.getTextSize() == 1) {
            repository = this.store;
            value = "2";
        } else {
            repository = this.store;
            value = "1";
        }
        repository.save("tamano_textos", value);
        // preference may be null, in which case only the stored value changes.
        if (preference != null) {
            this.updateTextSizePreference(preference);
        }
    }

    /**
     * getPassPercentage also calls this on each use, so the session passed last is the one
     * resetProgress uses.
     */
    public void setSession(AppSettings session) {
        this.session = session;
    }
}
