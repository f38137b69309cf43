/*
 * Match stages; Gson matches them by exact constant name, so spelling matters.
 */
package ev.gu.ru.wc.tte.data;

public enum MatchType {
    group, round16, quarter, semi, third, finall
}
