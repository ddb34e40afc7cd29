package com.zalnolia.game;

/**
 * Tree node whose merged arrays hold the parent's merged entries followed by its own.
 */
class SceneNode
{
	String name = "";
	int depth = 0;
	SceneNode parent = null;
	SceneNode[] children = new SceneNode[ 0 ];
	EmptyMarker[] mergedSprites = new EmptyMarker[ 0 ];
	EmptyMarker[] sprites = new EmptyMarker[ 0 ];
	EntryBase[] mergedFrames = new EntryBase[ 0 ];
	EntryBase[] frames = new EntryBase[ 0 ];
	AbstractBase[] mergedAnims = new AbstractBase[ 0 ];
	AbstractBase[] anims = new AbstractBase[ 0 ];
	Marker[] mergedMarkers = new Marker[ 0 ];
	Marker[] markers = new Marker[ 0 ];
	FunctionDecl[] mergedTiles = new FunctionDecl[ 0 ];
	FunctionDecl[] tiles = new FunctionDecl[ 0 ];
	FunctionDecl[] extraTiles = new FunctionDecl[ 0 ];

	public final String getName()
	{
		return this.name;
	}

	public final SceneNode init( String name, int depth, SceneNode parent, SceneNode[] children )
	{
		this.name = name;
		this.depth = depth;
		this.parent = parent;
		this.children = children;
		return this;
	}

	public final SceneNode self()
	{
		return this;
	}

	public int kind()
	{
		return 0;
	}

	/**
	 * The parent must be merged first, because its merged arrays are read here. extraTiles is
	 * never merged.
	 */
	public final int mergeFromParent()
	{
		if ( this.parent != null )
		{
			// Order is the parent's merged entries first, then this node's own.
			EmptyMarkerList p1 = new EmptyMarkerList().fromArray( this.parent.mergedSprites );
			for ( int i = 0; i < Constants.length( this.sprites ); i++ )
				p1.add( this.sprites[ i ] );
			this.mergedSprites = p1.toArray();

			FrameListBuilder f1 = new FrameListBuilder().setItems( this.parent.mergedFrames );
			for ( int i = 0; i < Constants.length( this.frames ); i++ )
				f1.add( this.frames[ i ] );
			this.mergedFrames = f1.toArray();

			AnimListBuilder a1 = new AnimListBuilder().setItems( this.parent.mergedAnims );
			for ( int i = 0; i < Constants.length( this.anims ); i++ )
				a1.add( this.anims[ i ] );
			this.mergedAnims = a1.toArray();

			PointListBuilder m1 = new PointListBuilder().setItems( this.parent.mergedMarkers );
			for ( int i = 0; i < Constants.length( this.markers ); i++ )
				m1.add( this.markers[ i ] );
			this.mergedMarkers = m1.toArray();

			TileListBuilder t5 = new TileListBuilder().setItems( this.parent.mergedTiles );
			for ( int i = 0; i < Constants.length( this.tiles ); i++ )
				t5.add( this.tiles[ i ] );

			this.mergedTiles = t5.toArray();
		}
		else
		{
			// A root shares its own arrays as the merged arrays instead of building new ones.
			this.mergedSprites = this.sprites;
			this.mergedFrames = this.frames;
			this.mergedAnims = this.anims;
			this.mergedMarkers = this.markers;
			this.mergedTiles = this.tiles;
		}

		return 0;
	}

}
