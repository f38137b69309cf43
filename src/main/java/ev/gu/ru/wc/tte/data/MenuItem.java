/*
 * Navigation menu entries with fixed ids 1 to 6 in declaration order and a string resource for
 * each title; ids are stored values, not ordinals.
 */
package ev.gu.ru.wc.tte.data;

import ev.gu.ru.wc.tte.R;

public enum MenuItem {
    HOME(1, R.string.home),
    TEAMS(2, R.string.teams),
    GROUPS(3, R.string.groups),
    MATCHES(4, R.string.matches),
    STADIUMS(5, R.string.stadiums),
    LANGUAGE(6, R.string.language);

    private int id;
    private int titleId;

    MenuItem(int id, int titleId) {
        this.id = id;
        this.titleId = titleId;
    }

    public int getId() {
        return this.id;
    }

    public int getTitleId() {
        return this.titleId;
    }
}
