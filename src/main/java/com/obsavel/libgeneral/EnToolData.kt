package com.obsavel.libgeneral

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Parcelable
import android.text.TextUtils
import com.getkeepsafe.relinker.ReLinker
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import com.obsavel.libgeneral.log.EnBaseLogSwitch
import com.obsavel.libgeneral.log.EnToolLog
import com.obsavel.libgeneral.log.LogCategory
import com.sysalor.notes.utils.JsonUtil

/**
 * MMKV辅助类
 */
object EnToolData : EnBaseLogSwitch() {
    private lateinit var context: Application
    private var isMMKVInited = false
    private var IS_IMPORT_FINISH: String = "is_import_finish"
    private var DEFAULT_ID: String = "app_default_id"

    // 存放实例化后的SharedPreferences
    private var mmkvInstance = mutableMapOf<String, SharedPreferences>()

    /**
     * 获取实例
     * @param id id
     */
    private fun getMmkv(id: String): SharedPreferences? {
        // The first lookup for an id is cached, so an instance created as SharedPreferences before
        // init() keeps being returned for that id even after MMKV is initialised.
        var mmkv = mmkvInstance[id]
        if (mmkv == null) {
            // The lock only covers creation; two threads may both see null and both create, and
            // the later one replaces the cached entry.
            synchronized(mmkvInstance) {
                // 获得mmkv实例，如果库还没有初始化，则使用SharedPreferences实现
                mmkv = if (isMMKVInited) MMKV.mmkvWithID(id, MMKV.SINGLE_PROCESS_MODE)
                else context.getSharedPreferences(id, Context.MODE_PRIVATE)

                if (mmkv != null) {
                    mmkvInstance[id] = mmkv!!
                }
            }
        }
        return mmkv
    }

    /**
     * 导入旧数据到新的实例，只执行一次
     * 其它请使用set、get方法
     * @param context context
     * @param oldId 原始文件名
     * @param oldMode 原始的mode
     * @param newId 要存储的新的实例
     * @param newMode 新的mmkv的mode
     * @return 文件名为空返回false，否则返回true
     */
    fun importToMMKV(
        context: Context,
        oldId: String,
        oldMode: Int = Context.MODE_PRIVATE,
        newId: String = DEFAULT_ID,
        newMode: Int = MMKV.SINGLE_PROCESS_MODE
    ): Boolean {
        // An empty file name would leave the import with no source or target, so it is rejected
        // before any store is touched.
        if (TextUtils.isEmpty(oldId) || TextUtils.isEmpty(newId)) {
            EnToolLog.d(LogCategory.LC_STORE_DATA, "文件名不能为空")
            return false
        }

        // When MMKV is not initialised nothing is imported, yet the method still returns true.
        if (isMMKVInited) {
            // mmkv库已经初始化好，才可以调用mmkv相关函数
            val mmkv = MMKV.mmkvWithID(newId, newMode)

            // 判断迁移是否完成，已经完成过不再迁移
            if (!mmkv.decodeBool(IS_IMPORT_FINISH)) {
                // 双重锁，防止多个线程同时导入
                synchronized(this) {
                    // The flag is checked again inside the lock because another thread may have
                    // finished the import while this one waited.
                    if (!mmkv.decodeBool(IS_IMPORT_FINISH)) {
                        // The old data is cleared only after it has been imported, and the done
                        // flag is written last, so an interruption before the flag is written
                        // causes the import to run again on the next call.
                        val old = context.getSharedPreferences(oldId, oldMode)
                        // 把原有的数据导入
                        mmkv.importFromSharedPreferences(old)
                        // 删除原有的SharedPreferences的内容
                        old.edit().clear().commit()
                        // 标记导入已经完成
                        mmkv.encode(IS_IMPORT_FINISH, true)
                    }
                }
            }

            // The entry is cached even when the import was already done, so later lookups with
            // newId use this mode instead of the SINGLE_PROCESS_MODE default in getMmkv().
            mmkvInstance[newId] = mmkv
            EnToolLog.d(LogCategory.LC_STORE_DATA, "旧数据已经迁移完成")
        }

        return true
    }

    /**
     * 初始化mmkv
     * @param context 以当前的application来初始化
     */
    fun init(context: Application): String? {
        // This Application is required by getMmkv() for the SharedPreferences path; calling get or
        // set before init() throws because the lateinit field is unset.
        this@EnToolData.context = context

        // mmkv存放目录
        val root = context.filesDir.absolutePath + "/mmkv"
        // 等级
        var logLevel = if (showLog) MMKVLogLevel.LevelInfo else MMKVLogLevel.LevelNone
        // The flag is set before initialize() runs and is reset to false only if initialize()
        // throws, so a failed initialisation leaves lookups on SharedPreferences.
        isMMKVInited = true
        // 初始化
        val version: String?
        try {
            // 用ReLinker加载mmkv的so库
            version = MMKV.initialize(root, object : MMKV.LibLoader {
                override fun loadLibrary(libName: String) {
                    EnToolLog.d(LogCategory.LC_STORE_DATA, "加载库", libName)
                    // A library load failure is only logged here, so initialize() still runs and
                    // decides whether initialisation fails.
                    try {
                        ReLinker.loadLibrary(context, libName)
                    } catch (e: Exception) {
                        EnToolLog.e(LogCategory.LC_STORE_DATA, "mmkv相关库加载失败", libName)
                    }
                }
            }, logLevel)
        } catch (e: Exception) {
            EnToolLog.e(LogCategory.LC_STORE_DATA, "mmkv相关库初始化失败")
            isMMKVInited = false
            return null
        }

        return version
    }

    fun <T : Parcelable> get(key: String, type: Class<T>): T? {
        return get(DEFAULT_ID, key, type)
    }

    /**
     * 获取
     * 此函数未做非空校验，请自行校验
     * @param key 键
     * @param type 要读取的 Parcelable 类型
     * @return 返回值可能为null
     */
    fun <T : Parcelable> get(id: String, key: String, type: Class<T>): T? {
        var temp: T? = null
        val mmkv = getMmkv(id)
        if (mmkv == null) {
            EnToolLog.e(LogCategory.LC_STORE_DATA, id, "实例获取或创建失败")
            return null
        }

        // An instance is an MMKV only when MMKV was initialised before its first lookup; otherwise
        // it is a SharedPreferences, where Parcelables are stored as JSON strings by the matching
        // save method.
        temp = if (mmkv is MMKV)
            mmkv.decodeParcelable(key, type)
        else {
            val json = mmkv.getString(key, null)
            // An empty or missing string means nothing was stored, so null is returned without
            // parsing JSON.
            if (!TextUtils.isEmpty(json))
                JsonUtil.fromJson2(json, type)
            else
                null
        }
        EnToolLog.d(logCategory, temp)
        return temp
    }

    /**
     * 获取
     * 此函数未做非空校验，请自行校验
     * @param key 键
     * @param defValue 默认值，
     * @return 返回值可能为null
     */
    fun get(key: String, defValue: Boolean = false): Boolean? {
        return get(DEFAULT_ID, key, defValue)
    }

    /**
     * 获取
     * 此函数未做非空校验，请自行校验
     * @param id id
     * @param key 键
     * @param defValue 默认值，
     * @return 返回值可能为null
     */
    fun get(id: String, key: String, defValue: Boolean = false): Boolean? {
        val mmkv = getMmkv(id)
        if (mmkv == null) {
            EnToolLog.e(LogCategory.LC_STORE_DATA, id, "实例获取或创建失败")
            return null
        }

        val temp = if (mmkv is MMKV)
            mmkv.decodeBool(key, defValue)
        else
            mmkv.getBoolean(key, defValue)
        EnToolLog.d(logCategory, temp)
        return temp
    }

    /**
     * 获取
     * 此函数未做非空校验，请自行校验
     * @param key 键
     * @param defValue 默认值，
     * @return 返回值可能为null
     */
    fun get(key: String, defValue: Double = 0.toDouble()): Double? {
        return get(DEFAULT_ID, key, defValue)
    }

    /**
     * 获取
     * 此函数未做非空校验，请自行校验
     * @param id id
     * @param key 键
     * @param defValue 默认值，
     * @return 返回值可能为null
     */
    fun get(id: String, key: String, defValue: Double = 0.toDouble()): Double? {
        val mmkv = getMmkv(id)
        if (mmkv == null) {
            EnToolLog.e(LogCategory.LC_STORE_DATA, id, "实例获取或创建失败")
            return null
        }

        val temp = if (mmkv is MMKV)
            mmkv.decodeDouble(key, defValue)
        else
            mmkv.getString(key, "0")?.toDouble()
        EnToolLog.d(logCategory, temp)
        return temp
    }

    /**
     * 获取
     * 此函数未做非空校验，请自行校验
     * @param key 键
     * @param defValue 默认值，
     * @return 返回值可能为null
     */
    fun get(key: String, defValue: Float = 0f): Float? {
        return get(DEFAULT_ID, key, defValue)
    }

    /**
     * 获取
     * 此函数未做非空校验，请自行校验
     * @param id id
     * @param key 键
     * @param defValue 默认值，
     * @return 返回值可能为null
     */
    fun get(id: String, key: String, defValue: Float = 0f): Float? {
        val mmkv = getMmkv(id)
        if (mmkv == null) {
            EnToolLog.e(LogCategory.LC_STORE_DATA, id, "实例获取或创建失败")
            return null
        }

        val temp = if (mmkv is MMKV)
            mmkv.decodeFloat(key, defValue)
        else
            mmkv.getFloat(key, defValue)
        EnToolLog.d(logCategory, temp)
        return temp
    }

    /**
     * 获取
     * 此函数未做非空校验，请自行校验
     * @param key 键
     * @param defValue 默认值，
     * @return 返回值可能为null
     */
    fun get(key: String, defValue: Int = 0): Int? {
        return get(DEFAULT_ID, key, defValue)
    }

    /**
     * 获取
     * 此函数未做非空校验，请自行校验
     * @param id id
     * @param key 键
     * @param defValue 默认值，
     * @return 返回值可能为null
     */
    fun get(id: String, key: String, defValue: Int = 0): Int? {
        val mmkv = getMmkv(id)
        if (mmkv == null) {
            EnToolLog.e(LogCategory.LC_STORE_DATA, id, "实例获取或创建失败")
            return null
        }

        val temp = if (mmkv is MMKV)
            mmkv.decodeInt(key, defValue)
        else
            mmkv.getInt(key, defValue)
        EnToolLog.d(logCategory, temp)
        return temp
    }

    /**
     * 获取
     * 此函数未做非空校验，请自行校验
     * @param key 键
     * @param defValue 默认值，
     * @return 返回值可能为null
     */
    fun get(key: String, defValue: Long = 0): Long? {
        return get(DEFAULT_ID, key, defValue)
    }

    /**
     * 获取
     * 此函数未做非空校验，请自行校验
     * @param id id
     * @param key 键
     * @param defValue 默认值，
     * @return 返回值可能为null
     */
    fun get(id: String, key: String, defValue: Long = 0): Long? {
        val mmkv = getMmkv(id)
        if (mmkv == null) {
            EnToolLog.e(LogCategory.LC_STORE_DATA, id, "实例获取或创建失败")
            return null
        }

        val temp = if (mmkv is MMKV)
            mmkv.decodeLong(key, defValue)
        else
            mmkv.getLong(key, defValue)
        EnToolLog.d(logCategory, temp)
        return temp
    }

    /**
     * 获取
     * 此函数未做非空校验，请自行校验
     * @param key 键
     * @param defValue 默认值，
     * @return 返回值可能为null
     */
    fun get(key: String, defValue: String = ""): String? {
        return get(DEFAULT_ID, key, defValue)
    }

    /**
     * 获取
     * 此函数未做非空校验，请自行校验
     * @param id id
     * @param key 键
     * @param defValue 默认值，
     * @return 返回值可能为null
     */
    fun get(id: String, key: String, defValue: String = ""): String? {
        val mmkv = getMmkv(id)
        if (mmkv == null) {
            EnToolLog.e(LogCategory.LC_STORE_DATA, id, "实例获取或创建失败")
            return null
        }

        val temp = if (mmkv is MMKV) mmkv.decodeString(key, defValue)
        else
            mmkv.getString(key, defValue)
        EnToolLog.d(logCategory, temp)
        return temp
    }

    /**
     * 获取
     * 此函数未做非空校验，请自行校验
     * @param key 键
     * @param defValue 默认值，
     * @return 返回值可能为null
     */
    fun get(id: String, key: String, defValue: Set<String>?): Set<String>? {
        val mmkv = getMmkv(id)
        if (mmkv == null) {
            EnToolLog.e(LogCategory.LC_STORE_DATA, id, "实例获取或创建失败")
            return null
        }

        val temp = if (mmkv is MMKV)
            mmkv.decodeStringSet(key, defValue)
        else
            mmkv.getStringSet(key, defValue)
        EnToolLog.d(logCategory, temp)
        return temp
    }

    /**
     * 获取
     * 此函数未做非空校验，请自行校验
     * @param key 键
     * @param defValue 默认值，
     * @return 返回值可能为null
     */
    fun get(key: String, defValue: Set<String>?): Set<String>? {
        return get(DEFAULT_ID, key, defValue)
    }

    /**
     * 存
     * @param key 键
     * @param value 值
     */
    fun set(key: String, value: Parcelable?) {
        set(DEFAULT_ID, key, value)
    }

    /**
     * 存
     * @param id id
     * @param key 键
     * @param value 值
     */
    fun set(id: String, key: String, value: Parcelable?) {
        // A null value is logged and dropped, so any existing value under the key stays unchanged.
        if (value == null) {
            EnToolLog.e(LogCategory.LC_STORE_DATA, id, "保存的值是null")
            return
        }

        val mmkv = getMmkv(id)
        if (mmkv == null) {
            EnToolLog.e(LogCategory.LC_STORE_DATA, id, "实例获取或创建失败")
            return
        }

        if (mmkv is MMKV)
            mmkv.encode(key, value)
        else {
            val json = JsonUtil.toJson2(value)
            mmkv.edit().putString(key, json).apply()
        }
    }

    fun get(key: String, defValue: ByteArray? = null): ByteArray? {
        return get(DEFAULT_ID, key, defValue)
    }

    /**
     * 获取
     * 此函数未做非空校验，请自行校验
     * @param id id
     * @param key 键
     * @param defValue 默认值，
     * @return 返回值可能为null
     */
    fun get(id: String, key: String, defValue: ByteArray? = null): ByteArray? {
        var temp: ByteArray? = null
        val mmkv = getMmkv(id)
        if (mmkv == null) {
            EnToolLog.e(LogCategory.LC_STORE_DATA, id, "实例获取或创建失败")
            return null
        }

        temp = if (mmkv is MMKV)
            mmkv.decodeBytes(key, defValue)
        else {
            // On the SharedPreferences path set() stores each byte as one ISO-8859-1 character,
            // so decoding with the same charset returns the original array; a missing key yields
            // an empty array, not defValue.
            val str = mmkv.getString(key, "")
            str?.toByteArray(Charsets.ISO_8859_1)
        }
        EnToolLog.d(logCategory, temp)
        return temp
    }

    fun isContain(key: String): Boolean? {
        return isContain(DEFAULT_ID, key)
    }

    /**
     * 包含
     * @param key 键
     * @return true表示包含
     */
    fun isContain(id: String, key: String): Boolean? {
        val mmkv = getMmkv(id)
        if (mmkv == null) {
            EnToolLog.e(LogCategory.LC_STORE_DATA, id, "实例获取或创建失败")
            return null
        }

        // Returns null, not false, when no instance could be obtained, so callers must tell
        // "absent" from "unavailable".
        return if (mmkv is MMKV) mmkv.containsKey(key) else mmkv.contains(key)
    }

    /**
     * 存，不能为 null，只支持String, Int, Long, Boolean, Float, Double, ByteArray类型
     * @param key 键
     * @param value 值
     */
    fun set(key: String, value: Any?) {
        set(DEFAULT_ID, key, value)
    }

    /**
     * 存，不能为 null，只支持String, Int, Long, Boolean, Float, Double, ByteArray类型，非MMKV实现时Double以toString()保存，ByteArray以ISO-8859-1字符串保存
     * @param id id
     * @param key 键
     * @param value 值
     */
    fun set(id: String, key: String, value: Any?) {
        if (value == null) {
            EnToolLog.e(LogCategory.LC_STORE_DATA, id, "保存的值是null")
            return
        }

        val mmkv = getMmkv(id)
        if (mmkv == null) {
            EnToolLog.e(LogCategory.LC_STORE_DATA, id, "实例获取或创建失败")
            return
        }

        if (mmkv is MMKV) {
            // A type not listed here is silently ignored on the MMKV path, whereas the
            // SharedPreferences branch logs it.
            when (value) {
                is String -> mmkv.encode(key, value)
                is Boolean -> mmkv.encode(key, value)
                is Long -> mmkv.encode(key, value)
                is Int -> mmkv.encode(key, value)
                is Float -> mmkv.encode(key, value)
                is ByteArray -> mmkv.encode(key, value)
                is Double -> mmkv.encode(key, value)
            }
        } else {
            when (value) {
                is String -> mmkv.edit().putString(key, value).apply()
                is Boolean -> mmkv.edit().putBoolean(key, value).apply()
                is Long -> mmkv.edit().putLong(key, value).apply()
                is Int -> mmkv.edit().putInt(key, value).apply()
                is Float -> mmkv.edit().putFloat(key, value).apply()
                is Double -> mmkv.edit().putString(key, value.toString()).apply()
                is ByteArray -> mmkv.edit().putString(key, String(value, Charsets.ISO_8859_1)).apply()
                else -> {
                    EnToolLog.e(LogCategory.LC_STORE_DATA, id, "不支持的数据格式", value::class.java)
                }
            }
        }
    }

    /**
     * 存
     * @param key 键
     * @param value 值
     */
    fun set(key: String, value: Set<String>?) {
        set(DEFAULT_ID, key, value)
    }

    /**
     * 存
     * @param id id
     * @param key 键
     * @param value 值
     */
    fun set(id: String, key: String, value: Set<String>?) {
        if (value == null) {
            EnToolLog.e(LogCategory.LC_STORE_DATA, id, "保存的值是null")
            return
        }

        val mmkv = getMmkv(id)
        if (mmkv == null) {
            EnToolLog.e(LogCategory.LC_STORE_DATA, id, "实例获取或创建失败")
            return
        }

        if (mmkv is MMKV) {
            mmkv.encode(key, value)
        } else {
            mmkv.edit().putStringSet(key, value).apply()
        }
    }

    /**
     * 返回日志分类
     * @return 日志分类
     */
    override fun giveLogCategory() = LogCategory.LC_STORE_DATA

    /**
     * 是否初始化完成
     */
    fun isMMKVInited(): Boolean = isMMKVInited

    /**
     * 设置mmkv是否初始化完成
     */
    fun setMMKVInited(value: Boolean) {
        // This changes only which store later new ids get; ids already cached keep the store they
        // were created with.
        isMMKVInited = value
    }
}
