package entities;

public enum State
{
	jump,
	sit1,
	sit2,
	sit3,
	drop;
	/**
	 * The next state follows from this one alone, so worms do not share a counter.
	 */
	public State nextsit()
	{
		// Cycles sit1, sit2, sit3 and repeats; jump and drop go to sit1 and sit2.
		int move = (ordinal() + 1) % 3;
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
