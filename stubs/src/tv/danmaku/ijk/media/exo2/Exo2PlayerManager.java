package tv.danmaku.ijk.media.exo2;

/** Stand-in for GSYVideoPlayer's ExoPlayer decoder module (named, never run). */
public class Exo2PlayerManager {
}
