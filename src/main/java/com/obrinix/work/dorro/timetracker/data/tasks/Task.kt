/*
 * Serializable task record whose done and order fields stay mutable.
 */
package com.obrinix.work.dorro.timetracker.data.tasks

import java.io.Serializable

data class Task(
  val id: Int = 0,
  val name: String,
  val time: Int,
  var done: Boolean,
  var order: Int = 0
) : Serializable
