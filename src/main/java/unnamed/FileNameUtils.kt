package unnamed

/** File names safe for storage: characters that paths forbid become "_". */
object FileNameUtils {
    @JvmStatic
    fun sanitizeFileName(name: String, fallback: String?): String =
        name.replace(Regex("""[\\/:*?"<>|\r\n]"""), "_").trim().ifBlank { fallback ?: "file" }
}
