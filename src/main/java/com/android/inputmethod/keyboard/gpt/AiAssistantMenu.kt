/*
 * Pairs an icon drawable id with a name string id, both read by AiAssistantAdapter.
 */
package com.android.inputmethod.keyboard.gpt

import java.io.Serializable

class AiAssistantMenu(var icon: Int, var name: Int) : Serializable
