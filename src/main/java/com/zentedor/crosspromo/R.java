package com.zentedor.crosspromo;

public final class R {
    public static final class anim {
        public static final int fade_in=0x7f040000;
        public static final int fade_out=0x7f040001;
    }
    public static final class attr {
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f070000;
        public static final int ga_reportUncaughtExceptions=0x7f070001;
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int close=0x7f020001;
        public static final int unityads_background_button_pause=0x7f020002;
        public static final int unityads_icon_play=0x7f020003;
        public static final int unityads_icon_speaker_base=0x7f020004;
        public static final int unityads_icon_speaker_triangle=0x7f020005;
        public static final int unityads_icon_speaker_waves=0x7f020006;
        public static final int validate=0x7f020007;
    }
    public static final class id {
        public static final int banner_image=0x7f0a0000;
        public static final int closeBtn=0x7f0a0001;
        public static final int unityAdsAudioToggleView=0x7f0a000d;
        public static final int unityAdsMuteButtonSpeakerWaves=0x7f0a0003;
        public static final int unityAdsMuteButtonSpeakerX=0x7f0a0004;
        public static final int unityAdsPauseButton=0x7f0a0005;
        public static final int unityAdsVideoBufferingText=0x7f0a0008;
        public static final int unityAdsVideoCountDown=0x7f0a0009;
        public static final int unityAdsVideoSkipText=0x7f0a0007;
        public static final int unityAdsVideoTimeLeftPrefix=0x7f0a000a;
        public static final int unityAdsVideoTimeLeftSuffix=0x7f0a000c;
        public static final int unityAdsVideoTimeLeftText=0x7f0a000b;
        public static final int unityAdsVideoView=0x7f0a0006;
        public static final int validateBtn=0x7f0a0002;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f080000;
    }
    public static final class layout {
        public static final int promotion=0x7f030000;
        public static final int unityads_button_audio_toggle=0x7f030001;
        public static final int unityads_button_pause=0x7f030002;
        public static final int unityads_view_video_paused=0x7f030003;
        public static final int unityads_view_video_play=0x7f030004;
    }
    public static final class string {
        public static final int achievement100Games=0x7f06001a;
        public static final int achievement100Points=0x7f06000e;
        public static final int achievement10Coins=0x7f060016;
        public static final int achievement150Points=0x7f06000f;
        public static final int achievement16Creatures=0x7f060012;
        public static final int achievement1000Games=0x7f06001d;
        public static final int achievement200Games=0x7f06001b;
        public static final int achievement200Points=0x7f060010;
        public static final int achievement20Coins=0x7f060017;
        public static final int achievement20Points=0x7f06000c;
        public static final int achievement24Creatures=0x7f060013;
        public static final int achievement32Creatures=0x7f060014;
        public static final int achievement40Coins=0x7f060018;
        public static final int achievement500Games=0x7f06001c;
        public static final int achievement50Games=0x7f060019;
        public static final int achievement50Points=0x7f06000d;
        public static final int achievement5Coins=0x7f060015;
        public static final int achievement8Creatures=0x7f060011;
        public static final int app_id=0x7f06000b;
        public static final int app_name=0x7f06001f;
        public static final int ga_trackingId=0x7f06000a;
        public static final int hello_world=0x7f060021;
        public static final int leaderboardScore=0x7f06001e;
        public static final int title_activity_crosspromo=0x7f060020;
        public static final int unityads_buffering_text=0x7f060003;
        public static final int unityads_default_video_length_text=0x7f060009;
        public static final int unityads_lib_name=0x7f060000;
        public static final int unityads_mute_character=0x7f060002;
        public static final int unityads_skip_video_prefix=0x7f060006;
        public static final int unityads_skip_video_suffix=0x7f060007;
        public static final int unityads_skip_video_text=0x7f060008;
        public static final int unityads_tap_to_continue=0x7f060001;
        public static final int unityads_video_end_prefix=0x7f060004;
        public static final int unityads_video_end_suffix=0x7f060005;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
    }
    public static final class xml {
        public static final int file_paths=0x7f050000;
    }
}
