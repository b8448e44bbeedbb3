/*
 * Converts tasks to and from their database entity form by copying id, name, time, done and order
 * one field at a time.
 */
package com.obrinix.work.dorro.timetracker.util

import com.obrinix.work.dorro.timetracker.data.database.entities.TaskEntity
import com.obrinix.work.dorro.timetracker.data.tasks.Task

/**
 * Mapper functions for converting between Task and TaskEntity.
 */
fun Task.toTaskEntity(): TaskEntity = TaskEntity(
    id = this.id,
    name = this.name,
    time = this.time,
    done = this.done,
    order = this.order
)

/**
 * The inverse of toTaskEntity, so a round trip gives back the same five values.
 */
fun TaskEntity.toTask(): Task = Task(
    id = this.id,
    name = this.name,
    time = this.time,
    done = this.done,
    order = this.order
)
