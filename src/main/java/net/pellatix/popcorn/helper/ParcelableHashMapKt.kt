/*
 * Builds a ParcelableHashMap from pairs, each going through its checking put.
 */
@file:JvmName("ParcelableHashMapKt")

package net.pellatix.popcorn.helper

fun parcelableHashMapOf(vararg pairs: Pair<String, Any>): ParcelableHashMap =
	ParcelableHashMap().apply { putAll(pairs) }
