// Stand-in for the Minecraft server: block table; a() is true when solid.
package net.minecraft.server;

public class Block {
	public static final Block[] byId = new Block[256];
	static {
		byId[1] = byId[5] = byId[35] = new Block(true);
		byId[20] = new Block(false);
	}
	
	private final boolean solid;
	
	private Block(boolean solid){
		this.solid = solid;
	}
	
	public boolean a(){
		return solid;
	}
}
