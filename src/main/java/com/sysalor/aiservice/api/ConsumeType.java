/*
 * Groups fixed string identifiers as compile-time constants, named for chat, search, translation,
 * speech, model and generation kinds. The values mix casing and form, so callers must match them
 * exactly as written.
 */
package com.sysalor.aiservice.api;

import org.jetbrains.annotations.NotNull;

public final class ConsumeType {
    /**
     * This value is "Localediting", which differs from the "LocalEdit" alias in AiFunAction, so
     * the two strings cannot be used in place of each other.
     */
    @NotNull
    public static final String LOCAL_EDIT = "Localediting";
    @NotNull
    public static final String COMMON_CHAT = "chat";

    @NotNull
    public static final String FOLLOW_UP = "question";
    @NotNull
    public static final String PDFSCAN = "DocumentParsing";
    @NotNull
    public static final String SCAN = "scanning";
    @NotNull
    public static final String OCRHOMEWORK = "Tutoringassistant";

    @NotNull
    public static final String ONLINESEARCH = "AIOnlineSearch";

    @NotNull
    public static final String VOICE_CHAT = "voicechat";

    @NotNull
    public static final String TRANSLATION = "translation";

    @NotNull
    public static final String STT = "notes_stt";

    @NotNull
    public static final String STT_BY_TIME = "voice_to_text";

    @NotNull
    public static final String TTS = "TTS";

    @NotNull
    public static final String R1_ONLINE = "R1online";

    @NotNull
    public static final String R1_OFFLINE = "R1offline";

    @NotNull
    public static final String V3_ONLINE = "V3online";

    @NotNull
    public static final String V3_OFFLINE = "V3offline";

    @NotNull
    public static final String WORD2IMAGE = "CreativeArt";

    @NotNull
    public static final String WORD2MUSIC = "SoundofInspiration";
    /**
     * This is the only instance, created in the static block, and the private constructor blocks
     * any other. The class has no instance state, so this object only gives a handle to the
     * constants.
     */
    @NotNull
    public static final ConsumeType INSTANCE;

    private ConsumeType() {
    }

    static {
        INSTANCE = new ConsumeType();
    }
}
