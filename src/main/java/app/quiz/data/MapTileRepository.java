/*
 * Reads and updates rows of the FichasMapa table, turning each row into a DetailedGameLevel
 * through readTile. Every public query opens its own connection from the MapTileTable helper and
 * closes it before returning, so no database stays open between calls. The estado column carries
 * tile progress: 0 after resetTile, 1 for the tile getCurrentTile picks, 2 after markFailed. Both
 * counting methods treat 0 and 1 as still pending. The only state kept across calls is whether the
 * fichasAdyacentes column exists, which is fixed when the repository is built.
 */
package app.quiz.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.model.DetailedGameLevel;
import app.model.Question;
import app.ui3.AppSettings;

import java.util.ArrayList;
import java.util.List;

public class MapTileRepository {

    /**
     * Set once in the constructor and read by readTile for every row, so a later schema change is
     * not seen by an existing instance.
     */
    private boolean adjacentEnabled;

    private MapTileTable tiles;

    public  MapTileRepository(Context context){
        tiles = new MapTileTable(context);
        // The adjacency column is probed only here, and only when the table exists. Otherwise
        // adjacentEnabled stays false and readTile skips fichasAdyacentes.
        if(hasTable()) {
            adjacentEnabled = tiles.hasColumn("fichasAdyacentes");
        }
    }

    /**
     * idTipoJuego is stored as timeLimit, idJuego as maxScore, estado as state. getTileType
     * reads timeLimit back as the game type.
     */
    private DetailedGameLevel readTile(Cursor cursor){
        DetailedGameLevel t = new DetailedGameLevel();
        t.setNumber(cursor.getInt(cursor.getColumnIndexOrThrow("idFichaMapa")));
        t.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("texto")));
        t.setTimeLimit(cursor.getInt(cursor.getColumnIndexOrThrow("idTipoJuego")));
        t.setMaxScore(cursor.getInt(cursor.getColumnIndexOrThrow("idJuego")));
        t.setWidth(cursor.getInt(cursor.getColumnIndexOrThrow("posicionX")));
        t.setHeight(cursor.getInt(cursor.getColumnIndexOrThrow("posicionY")));
        t.setState(cursor.getInt(cursor.getColumnIndexOrThrow("estado")));
        // Unlike the adjacency column, fichaEspecial is checked on each cursor, so rows from a
        // table without it keep whatever locked value a new DetailedGameLevel starts with.
        if(cursor.getColumnIndex("fichaEspecial") != -1)
            t.setLocked(cursor.getInt(cursor.getColumnIndexOrThrow("fichaEspecial")) != 0);
        if(this.adjacentEnabled)
            t.setAdjacentTiles(cursor.getString(cursor.getColumnIndexOrThrow("fichasAdyacentes")));
        return t;
    }

    /**
     * The ints are concatenated into the SQL without quoting, and a tileId with no row changes
     * nothing; each call opens and closes its own connection.
     */
    private void setState(int tileId, int state){
        SQLiteDatabase db = tiles.openDatabase();
        db.execSQL("UPDATE FichasMapa "+
                "set estado="+state+
                " WHERE idFichaMapa="+tileId);
        db.close();
    }

    /**
     * Returns true when no tile is in state 0 or 1, whether special or normal; for example estado
     * values 2,2,2 give a count of 0 and so true, and an empty table also gives true.
     */
    public boolean allTilesDone(){
        SQLiteDatabase db = tiles.openDatabase();
        Cursor c = db.rawQuery( "select count(1) as numero from " +
                "FichasMapa WHERE estado=0 or estado=1", null);
        boolean done = true;
        if(c.moveToFirst())
            if(c.getInt(c.getColumnIndexOrThrow("numero")) > 0)
                done = false;
        c.close();
        db.close();
        return done;
    }

    public boolean hasSpecialColumn(){
        return tiles.hasColumn("fichaEspecial");
    }

    public boolean hasTable(){
        return tiles.tableExists();
    }

    /**
     * Keeps the last row the loop reads for that id. With no match it returns a fresh
     * DetailedGameLevel rather than null.
     */
    public DetailedGameLevel getTile(int tileId) {
        DetailedGameLevel t = new DetailedGameLevel();
        SQLiteDatabase db = tiles.openDatabase();
        Cursor c = db.rawQuery( "select * from FichasMapa WHERE idFichaMapa="+tileId, null);
        if (c.moveToFirst()) {
            do {
                t =  readTile(c);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return t;
    }

    /**
     * Modes 1 and 6 look up by the question's test and modes 2 and 5 by topic id. Any other mode
     * returns the tile's stored type without a query. Returns -1 if the lookup finds no row.
     */
    public int getTileType(Question question,AppSettings appSettings,DetailedGameLevel tile) {
        SQLiteDatabase db = tiles.openDatabase();
        int gameType = -1;
        String sql = "";
        // gameType stays -1 on the two query branches, and that -1 is what sends control into the
        // query below; the else branch sets it from the tile and skips the query.
        if(appSettings.getGameMode().getId() == 1 || appSettings.getGameMode().getId() == 6)
            sql = "SELECT idTipoJuego FROM FichasMapa WHERE idJuego="+question.getTestId();
        else if(appSettings.getGameMode().getId() == 2 || appSettings.getGameMode().getId() == 5)
            sql = "SELECT idTipoJuego FROM FichasMapa WHERE idJuego="+question.getIdTema();
        else
            gameType = tile.getTimeLimit();
        if(gameType == -1){
            Cursor c = db.rawQuery( sql, null);
            if (c.moveToFirst()) {
                // If several tiles share the idJuego, the last row read wins; for example mode 2
                // with topic 7 runs WHERE idJuego=7 and takes that row's idTipoJuego.
                do {
                    gameType = c.getInt(c.getColumnIndexOrThrow("idTipoJuego"));
                } while (c.moveToNext());
            }
            c.close();
        }
        db.close();
        return gameType;
    }

    public List<DetailedGameLevel> getSpecialTiles() {
        List<DetailedGameLevel> list = new ArrayList<>();
        SQLiteDatabase db = tiles.openDatabase();
        // Filters on fichaEspecial in SQL, so the query needs that column, whose presence
        // hasSpecialColumn reports.
        Cursor c = db.rawQuery( "select * from FichasMapa where fichaEspecial=1 ",null);
        if (c.moveToFirst()) {
            do {
                list.add(readTile(c));
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return list;
    }

    /**
     * Picks the lowest idFichaMapa among tiles in state 1; with none it returns a fresh
     * DetailedGameLevel.
     */
    public DetailedGameLevel getCurrentTile() {
        DetailedGameLevel tile = new DetailedGameLevel();
        SQLiteDatabase db = tiles.openDatabase();
        Cursor c = db.rawQuery( "select * from FichasMapa "+
                "WHERE estado=1 "+
                "ORDER BY idFichaMapa ASC",null);
        if (c.moveToFirst())
            tile = readTile(c);
        c.close();
        db.close();
        return tile;
    }

    public void resetSpecialTiles() {
        // The local list hides the field of the same name. Each resetTile call opens its own
        // connection, so n special tiles cost n+1 connections, counting the query.
        List<DetailedGameLevel> tiles = getSpecialTiles();
        for(int i=0; i<tiles.size(); i++)
            resetTile(tiles.get(i).getNumber());
    }

    public void resetTile(int tileId) {
        setState(tileId,0);
    }

    /**
     * State 2 takes the tile out of both pending counts.
     */
    public void markFailed(int tileId) {
        setState(tileId,2);
    }

    /**
     * Returns true when no non-special tile is in state 0 or 1, whatever the local name suggests:
     * a count of 0 gives true and a count of 3 gives false. Rows whose fichaEspecial is 1 or NULL
     * are not counted.
     */
    public boolean hasNoPendingNormalTiles() {
        SQLiteDatabase db = tiles.openDatabase();
        Cursor c = db.rawQuery( "select count(1) as numero from FichasMapa " +
                "WHERE (estado=0 or estado=1) and fichaEspecial=0 ", null);
        boolean unfinished = true;
        if(c.moveToFirst())
            if(c.getInt(c.getColumnIndexOrThrow("numero")) > 0)
                unfinished = false;
        c.close();
        db.close();
        return unfinished;
    }
}
