/*
 * Lists AI feature actions, each holding an alias string that is fixed at construction and read
 * through getAliasName. functionTag separately maps some constants to lowercase tags, so the alias
 * and the tag of one constant can differ.
 */
package com.sysalor.aiservice.api;

import org.jetbrains.annotations.NotNull;

/**
 * @description ai功能行为
 */
public enum AiFunAction {
    AI_CHAT("AiChat"),
    KNOWLEDGE_OPERATE("KnowledgeOperate"),
    VOICE_CONVERT("VoiceConvert"),//声音转换
    TRANSLATE("Translate"),//翻译
    GPT_MINI("GptMini"),

    TEXT_TO_VOICE("TextToVoice"),//文字转语音
    TEXT_TO_MUSIC("TextToMusic"),//生成音乐
    TEXT_TO_IMAGE("TextToImage"),//生成图片
    IMAGE_TO_IMAGE("ImageToImage"),//图生图
    LOCAL_EDIT("LocalEdit"), //局部编辑

    GET_ASSISTANT_ID(" GetAssistantId"),
    VOICE_COMPREHENSIVE(" VoiceComprehensive"),
    OCR("ocr"),
    CANCEL_TASK("CancelTask");

    @NotNull
    public final String getAliasName() {
        return this.aliasName;
    }

    @NotNull
    private final String aliasName;

    /**
     * Seven constants return their own lowercase tag, and for OCR the tag equals the alias. Every
     * other constant, such as AI_CHAT or TRANSLATE, falls to the default and yields an empty
     * string, so callers cannot tell those apart by tag.
     */
    public final @org.jetbrains.annotations.NotNull String functionTag(){
        switch (this) {
            case OCR:
                return "ocr";
            case KNOWLEDGE_OPERATE:
                return "knowledge_operate";
            case TEXT_TO_MUSIC:
                return "texttomusic";
            case TEXT_TO_IMAGE:
                return "texttoimage";
            case LOCAL_EDIT:
                return "localedit";
            case IMAGE_TO_IMAGE:
                return "imagetoimage";
            case CANCEL_TASK:
                return "canceltask";
            default:
                return "";
        }

    }
    private AiFunAction(String aliasName) {
        this.aliasName = aliasName;
    }
}
