/*
 * Exposes the app-specific C2D_MESSAGE permission name as a string constant.
 */
package repair.booster.ram;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "repair.booster.ram.permission.C2D_MESSAGE";
    }
}
