package app.ui3;

import android.content.Context;

import app.model.DetailedGameLevel;
import app.quiz.data.MapTileRepository;

import java.util.List;

public abstract class ItemSyncHelper {
    /**
     * Special tiles are reset only when all four repository checks pass.
     */
    public static void cleanUp(Context context) {
        MapTileRepository mapDAO = new MapTileRepository(context);
        if (mapDAO.hasTable() && !mapDAO.allTilesDone() && mapDAO.hasSpecialColumn() && mapDAO.hasNoPendingNormalTiles()) {
            mapDAO.resetSpecialTiles();
        }
    }

    /**
     * Does nothing unless the tile table exists. Every item must be a DetailedGameLevel,
     * and each is marked failed before its adjacent tiles are handled.
     */
    public static void syncItems(Context context, List list) {
        MapTileRepository mapDAO = new MapTileRepository(context);
        if (mapDAO.hasTable()) {
            for (int i = 0; i < list.size(); i++) {
                mapDAO.markFailed(((DetailedGameLevel) list.get(i)).getNumber());
                if (((DetailedGameLevel) list.get(i)).getAdjacentTiles().equals("")) {
                    DetailedGameLevel currentTile = mapDAO.getCurrentTile();
                    // A locked tile is never reset, and tile 0 is not reset once all tiles are
                    // done.
                    if ((currentTile.getNumber() != 0 || !mapDAO.allTilesDone()) && !currentTile.isLocked()) {
                        mapDAO.resetTile(currentTile.getNumber());
                    }
                } else {
                    // The adjacent tiles are a comma-separated list of tile numbers
                    String[] numbers = ((DetailedGameLevel) list.get(i)).getAdjacentTiles().split(",");
                    for (int j = 0; j < numbers.length; j++) {
                        // Entries are trimmed, so "3, 5" works. A non-numeric entry throws and
                        // stops the sync.
                        int tileNumber = Integer.valueOf(numbers[j].trim()).intValue();
                        // Only tiles with a state of exactly 1 are reset.
                        if (mapDAO.getTile(tileNumber).getState() == 1) {
                            mapDAO.resetTile(tileNumber);
                        }
                    }
                }
            }
            cleanUp(context);
        }
    }
}
