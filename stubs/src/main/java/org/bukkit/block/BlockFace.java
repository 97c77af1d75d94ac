// Stand-in for the Minecraft server: block faces.
package org.bukkit.block;

public enum BlockFace {
	UP(0, 1, 0), DOWN(0, -1, 0), NORTH(-1, 0, 0), SOUTH(1, 0, 0), EAST(0, 0, -1), WEST(0, 0, 1);
	
	final int x, y, z;
	
	BlockFace(int x, int y, int z){
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
