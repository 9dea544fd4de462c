package ru.dalvoza.data.common

/** This value rounded to the nearest Int, clamped to the Int range (CommonUtils.roundToInt). */
fun Double.toRoundedInt(): Int = CommonUtils.roundToInt(this)
