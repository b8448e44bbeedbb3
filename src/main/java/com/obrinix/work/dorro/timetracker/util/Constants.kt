/*
 * Holds the database name as a constant on the companion object, so no instance is needed to read
 * it.
 */
package com.obrinix.work.dorro.timetracker.util

class Constants {
    companion object {
        const val DATABASE_NAME = "tasks_database"
    }
}
