// Small working replacement for Anko's SQLite helpers (the library is not served), not the real
// library: an open helper base class, CREATE TABLE from name/type pairs, and insert from
// name/value pairs (the values go in as parameters).
package org.jetbrains.anko.db

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

abstract class ManagedSQLiteOpenHelper(
    ctx: Context,
    name: String?,
    factory: SQLiteDatabase.CursorFactory? = null,
    version: Int = 1
) : SQLiteOpenHelper(ctx, name, factory, version)

class SqlType internal constructor(val name: String)

val TEXT = SqlType("TEXT")

private fun quote(identifier: String) = "`" + identifier.replace("`", "``") + "`"

fun SQLiteDatabase.createTable(tableName: String, ifNotExists: Boolean = false, vararg columns: Pair<String, SqlType>) {
    val ifNot = if (ifNotExists) "IF NOT EXISTS " else ""
    execSQL("CREATE TABLE $ifNot${quote(tableName)}(" +
            columns.joinToString(", ") { "${quote(it.first)} ${it.second.name}" } + ")")
}

/** Returns the new row id, or -1 on failure. */
fun SQLiteDatabase.insert(tableName: String, vararg values: Pair<String, Any?>): Long {
    val contentValues = ContentValues()
    for ((column, value) in values) {
        when (value) {
            null -> contentValues.putNull(column)
            is String -> contentValues.put(column, value)
            is Int -> contentValues.put(column, value)
            is Long -> contentValues.put(column, value)
            is Short -> contentValues.put(column, value)
            is Byte -> contentValues.put(column, value)
            is Double -> contentValues.put(column, value)
            is Float -> contentValues.put(column, value)
            is Boolean -> contentValues.put(column, value)
            is ByteArray -> contentValues.put(column, value)
            else -> contentValues.put(column, value.toString())
        }
    }
    return insert(tableName, null, contentValues)
}
