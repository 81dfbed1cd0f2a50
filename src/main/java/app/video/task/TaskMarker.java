/*
 * Declares no methods, so implementing it only tags a type.
 */
package app.video.task;

public interface TaskMarker {
}
