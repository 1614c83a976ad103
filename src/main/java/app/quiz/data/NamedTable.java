/*
 * Table helper whose table and database names come from the caller; it keeps the table name so SQL
 * can be built from it.
 */
package app.quiz.data;

import android.content.Context;

public class NamedTable extends TableDbHelper {

    private String tableName;

    public NamedTable(Context context,String dbName,String tableName){
        super(context,tableName,dbName);
        this.tableName = tableName;
    }

    public String getTableName() {
        return tableName;
    }
}
