package entities.weapons;

/**
 * The weapons the option screen starts with, with their starting counts (10 is no limit).
 */
public class GetWeapons {

	/**
	 * Each call builds new weapons, so two callers never share counts.
	 */
	public Weapon[] getWeapon() {
		return new Weapon[] { new Bazooka(10), new Grenade(5), new Dynamite(2), new Shotgun(3) };
	}
}
