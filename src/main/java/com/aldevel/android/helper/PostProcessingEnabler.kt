package com.aldevel.android.helper

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

/**
 * Wraps every type's adapter so that a model implementing PostProcessable gets gsonPostProcess()
 * called right after it is read from JSON. Writing is unchanged.
 */
class PostProcessingEnabler : TypeAdapterFactory {
    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T> {
        val delegate = gson.getDelegateAdapter(this, type)
        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T) = delegate.write(out, value)

            override fun read(reader: JsonReader): T {
                val obj = delegate.read(reader)
                if (obj is PostProcessable) obj.gsonPostProcess()
                return obj
            }
        }
    }
}
