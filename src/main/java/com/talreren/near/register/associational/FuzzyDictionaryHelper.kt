/*
 * Serves school and occupation name suggestions from a JSON dictionary that is read from a
 * downloaded file first, then from the bundled asset, and kept behind a soft reference.
 * getDicFromNet first looks up the local version through getLocalDicVersion, then requests a
 * dictionary for that version and hands any non-null response to saveDic2DownloadFile.
 * getAssociationalWord loads the dictionary off the calling thread and returns entries containing
 * the input first, followed by entries that hold its characters in order.
 */
package com.talreren.near.register.associational

import com.talreren.base.util.StreamUtils
import com.talreren.common.application.BaseApplication
import com.talreren.common.framework.network.ZAApiCallback
import com.talreren.lib.datasystem.DataSystem
import com.talreren.network.coroutine.ZACase
import com.talreren.network.coroutine.callback.EmptyCallback
import com.talreren.network.coroutine.ext.createService
import com.talreren.zaloggo.utils.JsonUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.lang.ref.SoftReference
import java.nio.charset.StandardCharsets
import java.util.Locale
import java.util.regex.Pattern

object FuzzyDictionaryHelper {

    /**
     * A soft reference lets the garbage collector drop the parsed dictionary under memory
     * pressure, after which loadDictionary parses it again.
     */
    private var cache: SoftReference<AssociationalWordLibEntity>? = null

    /**
     * 加载词库，SoftReference 缓存
     */
    private fun loadDictionary(): AssociationalWordLibEntity? {
        // Because the cache is checked first, a file written later by saveDic2DownloadFile is only
        // read once this reference has been cleared.
        cache?.get()?.run {
            return this
        }
        // A missing file or a parse failure gives null here, which falls through to the asset
        // copy.
        var dictionary: AssociationalWordLibEntity? = getDicFromDownloadFile()
        if (dictionary == null) {
            DataSystem.get().log("FuzzyDictionaryHelper, getDicFromDownloadFile: file is null")

            dictionary = getDicFromAssets()
            if (dictionary == null) {
                DataSystem.get().log("FuzzyDictionaryHelper, getDicFromAssets: file is null.")
            } else {
                DataSystem.get().log("FuzzyDictionaryHelper, getDicFromAssets: file is not null. Version:" + dictionary.version)
            }
        } else {
            DataSystem.get().log("FuzzyDictionaryHelper, getDicFromDownloadFile: file is not null. Version:" + dictionary.version)
        }

        // Only a non-null result is cached, so a failed load is retried on the next call.
        dictionary?.run {
            cache = SoftReference(this)
        }

        return dictionary
    }

    /**
     * 从内置 assets 中读取词库
     */
    private fun getDicFromAssets(): AssociationalWordLibEntity? {
        // 从 app 的 assets 目录中读取词库文件
        var inputStream: InputStream? = null
        // Any exception while opening or parsing, such as a missing asset or malformed JSON,
        // yields null, and the stream is closed in finally either way.
        return try {
            inputStream =
                BaseApplication.getContext()?.assets?.run {
                    open("fuzzy_dictionary.json")
                }

            val json = StreamUtils.readToString(inputStream)
            JsonUtils.fromJson(json, AssociationalWordLibEntity::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            StreamUtils.closeInputStream(inputStream)
        }
    }

    /**
     * 从下载文件中读取词库
     */
    private fun getDicFromDownloadFile(): AssociationalWordLibEntity? {
        // This path must match the directory and file name used by saveDic2DownloadFile.
        val destFile = File(BaseApplication.getContext().filesDir.absolutePath + "/dic/download_fuzzy_dictionary.json")
        if (!destFile.exists()) {
            return null
        }

        var fis: FileInputStream? = null
        return try {
            fis = FileInputStream(destFile)
            val json = StreamUtils.readToString(fis)
            JsonUtils.fromJson(json, AssociationalWordLibEntity::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        } finally {
            StreamUtils.closeInputStream(fis)
        }
    }

    /**
     * 获取本地词库版本后，请求网络词库
     */
    fun getDicFromNet() {
        // The request starts only inside the version callback, so it sends the version of whatever
        // loadDictionary found, or 0 when nothing loaded.
        getLocalDicVersion { version ->
            // 根据版本请求词库
            ZACase.suspendManager().executeRequest {
                val service =
                    createService(AssociationalWordService::class)
                service.getAssociationalWordLib(version)
            }.subscribe(object : ZAApiCallback<AssociationalWordLibEntity>() {
                override fun onSuccess(data: AssociationalWordLibEntity?) {
                    data?.run {
                        DataSystem.get().log("FuzzyDictionaryHelper, getDicFromNet success, version:" + data.version)
                        saveDic2DownloadFile(this)
                    }
                }

                // Business and network errors are ignored, which leaves the local dictionary
                // unchanged.
                override fun onBusinessError(code: String?, message: String?) {}

                override fun onError(e: Throwable?) {}

            })
        }
    }

    /**
     * 获取本地词库版本号
     */
    fun getLocalDicVersion(block: ((version: Int) -> Unit)?) {
        // loadDictionary may read and parse files, so it runs inside executeSuspend, and 0 stands
        // for no usable dictionary.
        ZACase.suspendManager()
            .executeSuspend { loadDictionary()?.version ?: 0 }
            .execute(object : EmptyCallback<Int>() {
                override fun onNext(t: Int) {
                    DataSystem.get().log("FuzzyDictionaryHelper, getLocalDicVersion success, version:" + t)
                    block?.invoke(t)
                }
            })
    }

    /**
     * 通过词库来获取模糊匹配文字，包括：学校、职业
     *
     * @param type 1: 学校， 2: 职业
     * @param word 输入的文字
     * @param block 结果
     */
    fun getAssociationalWord(word: String?, type: Int, block: ((data: ArrayList<String>) -> Unit)?) {
        val startTime = System.currentTimeMillis()
        // A null word is answered at once on the caller's thread with an empty list, while an
        // empty word is contained in every entry and so matches all of them.
        if (word == null) {
            block?.invoke(ArrayList())
            return
        }
        ZACase.suspendManager().executeSuspend {
            val exactMatch = ArrayList<String>()
            val dict = loadDictionary()
            // Any type other than 1 or 2 gives null items, so the result is an empty list.
            val items = when (type) {
                //获取大学词库
                1 -> {
                    dict?.collegeNames
                }
                2 -> {
                    dict?.occupationNames
                }
                else -> {
                    null
                }
            }

            val fuzzyMatch = ArrayList<String>()

            items?.forEach {
                // The when takes the first true branch, so an entry is placed in only one list;
                // for example, with word "bd" and entry "ABCD", contains fails but the subsequence
                // check succeeds, so the entry goes into fuzzyMatch.
                when {
                    // 优先返回包含输入词的结果
                    it.contains(word, ignoreCase = true) -> {
                        exactMatch.add(it)
                    }
                    // 模糊匹配
                    fuzzyMatch(word, it) -> {
                        fuzzyMatch.add(it)
                    }
                }
            }

            // Substring hits come first and subsequence hits follow, each list keeping dictionary
            // order.
            if (fuzzyMatch.isNotEmpty()) {
                exactMatch.addAll(fuzzyMatch)
            }
            exactMatch
        }.execute(object : EmptyCallback<ArrayList<String>>() {
            override fun onNext(data: ArrayList<String>) {
                // The block receives the list before logging, and the log line serializes the
                // whole result.
                block?.invoke(data)
                DataSystem.get().log("FuzzyDictionaryHelper, getAssociationalWord success, type:$type, word:$word, use time:" + (System.currentTimeMillis() - startTime) + "ms result:\n" + JsonUtils.toJson(data))
            }
        })
    }

    /**
     * 模糊匹配
     *
     * @param word 输入词
     * @param text 词库中的词
     *
     * @return 是否模糊匹配
     */
    private fun fuzzyMatch(word: String, text: String): Boolean {
        // The regex accepts any text that holds every character of word in order with anything
        // between them, and each character is quoted so symbols match literally.
        val sb = StringBuilder()
        sb.append("^")
        word.forEach {
            sb.append(".*")
            sb.append(Pattern.quote(it.toString()))
        }
        sb.append(".*$")
        val regex = sb.toString()
        // Uppercasing with Locale.ROOT makes matching case-insensitive regardless of device
        // locale, and the \Q and \E quote markers are already uppercase, so they are unaffected.
        return Pattern.matches(regex.toUpperCase(Locale.ROOT), text.toUpperCase(Locale.ROOT))
    }


    /**
     * 将下载下来的词库保存到指定文件中
     */
    private fun saveDic2DownloadFile(data: AssociationalWordLibEntity) {
        // The write runs through executeSuspend, and execute() is called without a callback, so
        // its outcome is visible only in the log.
        ZACase.suspendManager().executeSuspend {
            // This directory is where getDicFromDownloadFile looks for the file.
            val dir = File(BaseApplication.getContext().filesDir.absolutePath, "dic")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            val destFile = File(dir, "download_fuzzy_dictionary.json")

            var fos: FileOutputStream? = null
            try {
                val json = JsonUtils.toJson(data)
                val bytes: ByteArray = json.toByteArray(StandardCharsets.UTF_8)
                // FileOutputStream truncates an existing file, so the new download fully replaces
                // the old one.
                fos = FileOutputStream(destFile)
                fos.write(bytes)
                DataSystem.get().log("FuzzyDictionaryHelper, saveDic2DownloadFile success, version:" + data.version)
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                StreamUtils.closeOutputStream(fos)
            }
        }.execute()
    }
}
