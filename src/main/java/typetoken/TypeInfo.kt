package typetoken

typealias TypeInfo = com.google.gson.reflect.TypeToken<*>
