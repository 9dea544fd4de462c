package ru.dalvoza.domain.profile

/**
 * Keeps only non-blank name parts for the user's full name.
 */
internal object UserFullNameFilter : (String) -> Boolean {
  /**
   * Rejects empty and whitespace-only strings; any visible character keeps the part.
   */
  override fun invoke(it: String): Boolean {
    return it.isNotBlank()
  }
}
