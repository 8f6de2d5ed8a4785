/*
 * Contract for something that can be started, paused and resumed.
 */
package app.reactive;

public interface Controller {
    void pause();

    void resume();

    void start();
}
