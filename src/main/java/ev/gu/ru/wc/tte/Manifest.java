/*
 * Exposes one app-scoped permission name, nested so it reads as Manifest.permission.C2D_MESSAGE.
 */
package ev.gu.ru.wc.tte;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "ev.gu.ru.wc.tte.permission.C2D_MESSAGE";
    }
}
