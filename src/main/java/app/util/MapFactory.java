/*
 * Builds a new HashMap on each call from game-type codes to the activity classes that run them;
 * codes 12 and 14 both open the same fill-in-the-word screen.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

import com.base.testEducaAprende.testPrimaria.activity.OperacionMatematicaDivisionActivity;
import com.base.testEducaAprende.testPrimaria.activity.OperacionMatematicaMultiplicacionActivity;
import com.base.testEducaAprende.testPrimaria.activity.OperacionMatematicaSumaRestaActivity;
import com.base.testEducaAprende.testPrimaria.activity.PreguntaActivity;
import com.base.testEducaAprende.testPrimaria.activity.RellenarPalabraActivity;
import com.base.testEducaAprende.testPrimaria.activity.RespuestasActivity;
import com.base.testEducaAprende.testPrimaria.activity.SimularExamenListadoActivity;

/**
 * The screen for each game type (Integer key): the topic's game type picks the game screen,
 * 100 and 11 the two ways to run a simulated exam, 102 the answers review.
 */
public class MapFactory {
    public static <K, V> Map<K, V> create() {
        // The map is raw, so whatever K and V the caller asks for, the keys are Integer and the
        // values are Class objects; a lookup with another key type finds nothing.
        Map map = new HashMap();
        map.put(11, PreguntaActivity.class);
        map.put(12, RellenarPalabraActivity.class);
        map.put(14, RellenarPalabraActivity.class);
        map.put(15, OperacionMatematicaSumaRestaActivity.class);
        map.put(16, OperacionMatematicaMultiplicacionActivity.class);
        map.put(18, OperacionMatematicaDivisionActivity.class);
        map.put(100, SimularExamenListadoActivity.class);
        map.put(102, RespuestasActivity.class);
        // A game type not put here, such as 13 or 17, gets null from get.
        return map;
    }
}
