package entities;

public enum State
{
	jump,
	sit1,
	sit2,
	sit3,
	drop;
	private int move = 0;
	
	/**
	 * The counter lives on the enum constant, so it is shared by every user of that constant.
	 */
	public State nextsit()
	{
		move++;
		// Cycles sit1, sit2, sit3 and repeats.
		move %= 3;
		if (move == 0) return sit3;
		else if (move == 1) return sit1;
		else return sit2;
	}
	
	public boolean notMoving()
	{
		if (this.equals(sit1) || this.equals(sit2) || this.equals(sit3))
			return true;
		else
			return false;
	}
}
