package com.valtavel.comunes;

import static android.opengl.GLES20.GL_FLOAT;
import static android.opengl.GLES20.glEnableVertexAttribArray;
import static android.opengl.GLES20.glVertexAttribPointer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Stores a collection of vertices and provides some methods to make your life easier.
 */
public class CoordinateHelperLevel
{		
	/**
	 * Size of a Java float in bytes, used to size the direct buffers.
	 */
	private static final int BYTES_PER_FLOAT = 4;
	
	private final int mPositionDataSize = 3;
	private final int mColorDataSize = 4;
	private final int mNormalDataSize = 3;
	private final int mTextureCoordinateDataSize = 2;
	
	/**
	 * Two triangles forming an 8 by 8 quad at Z=0, both wound counterclockwise when viewed from
	 * +Z. Six vertices of three floats each.
	 */
	final float[] backgroundPositionData =
		{				
				// X, Y, Z,	
			0.0f, 8.0f, 0.0f, 
			0.0f, 0.0f, 0.0f,
			8.0f, 8.0f, 0.0f, 
			0.0f, 0.0f, 0.0f,
			8.0f, 0.0f, 0.0f, 
			8.0f, 8.0f, 0.0f
		};	
	/**
	 * One +Z normal per vertex; marca, estrella and nave reuse this buffer, so every quad must
	 * keep six vertices in the Z=0 plane.
	 */
	final float[] backgroundNormalData =
		{
			0.0f, 0.0f, 1.0f,
			0.0f, 0.0f, 1.0f,
			0.0f, 0.0f, 1.0f,
			0.0f, 0.0f, 1.0f,
			0.0f, 0.0f, 1.0f,
			0.0f, 0.0f, 1.0f
		};
	
	/**
	 * Texture coordinates reach 2.0, so the image covers the quad twice along each axis when the
	 * texture wraps by repeating. T grows as Y falls, pairing vertex for vertex with the position
	 * data.
	 */
	final float[] backgroundTextureCoordinateData =
		{	
				// S, T (or X, Y)
			0.0f, 0.0f ,
			0.0f, 2.0f ,
			2.0f, 0.0f ,
			0.0f, 2.0f ,
			2.0f, 2.0f ,
			2.0f, 0.0f 
		};
	
	/**
	 * Same six-vertex layout as the background, scaled to 0.3 units; the texture maps once, 0 to
	 * 1.
	 */
	final float[] marcaPositionData =
		{				
				// X, Y, Z,	
			0.0f, 0.3f, 0.0f, 
			0.0f, 0.0f, 0.0f,
			0.3f, 0.3f, 0.0f, 
			0.0f, 0.0f, 0.0f,
			0.3f, 0.0f, 0.0f, 
			0.3f, 0.3f, 0.0f
		};	
	
	final float[] marcaTextureCoordinateData =
	{	
			// S, T (or X, Y)
		0.0f, 0.0f ,
		0.0f, 1.0f ,
		1.0f, 0.0f ,
		0.0f, 1.0f ,
		1.0f, 1.0f ,
		1.0f, 0.0f 
	};

	/**
	 * Same layout at 0.7 units.
	 */
	final float[] estrellaPositionData =
		{				
				// X, Y, Z,	
			0.0f, 0.7f, 0.0f, 
			0.0f, 0.0f, 0.0f,
			0.7f, 0.7f, 0.0f, 
			0.0f, 0.0f, 0.0f,
			0.7f, 0.0f, 0.0f, 
			0.7f, 0.7f, 0.0f
		};	
	
	final float[] estrellaTextureCoordinateData =
	{	
			// S, T (or X, Y)
		0.0f, 0.0f ,
		0.0f, 1.0f ,
		1.0f, 0.0f ,
		0.0f, 1.0f ,
		1.0f, 1.0f ,
		1.0f, 0.0f 
	};

	/**
	 * Same layout at 0.5 units.
	 */
	final float[] navePositionData =
		{				
				// X, Y, Z,	
			0.0f, 0.5f, 0.0f, 
			0.0f, 0.0f, 0.0f,
			0.5f, 0.5f, 0.0f, 
			0.0f, 0.0f, 0.0f,
			0.5f, 0.0f, 0.0f, 
			0.5f, 0.5f, 0.0f
		};	
	
	final float[] naveTextureCoordinateData =
	{	
			// S, T (or X, Y)
		0.0f, 0.0f ,
		0.0f, 1.0f ,
		1.0f, 0.0f ,
		0.0f, 1.0f ,
		1.0f, 1.0f ,
		1.0f, 0.0f 
	};

	/**
	 * Unit quad for the shooting star; texcoords span one 0.2 cell of its 5x5 atlas.
	 */
	final float[] fugazPositionData = { 0f, 1f, 0f, 0f, 0f, 0f, 1f, 1f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 1f, 1f, 0f };
	final float[] fugazTextureCoordinateData = { 0f, 0f, 0f, 0.2f, 0.2f, 0f, 0f, 0.2f, 0.2f, 0.2f, 0.2f, 0f };
	private final FloatBuffer mFugazPositions;
	private final FloatBuffer mFugazTextureCoordinates;

		
	/** This is a handle to our background vertices. */
	private final FloatBuffer mBackgroundPositions;
	
	/** This is a handle to our normals, shared by every quad. */
	private final FloatBuffer mBackgroundNormals;

	/** This is a handle to our texture coordinates. */
	private final FloatBuffer mBackgroundTextureCoordinates;
	
	/** This is a handle to our marca vertices. */
	private final FloatBuffer mMarcaPositions;

	/** This is a handle to our texture coordinates. */
	private final FloatBuffer mMarcaTextureCoordinates;

	/** This is a handle to our estrella vertices. */
	private final FloatBuffer mEstrellaPositions;

	/** This is a handle to our texture coordinates. */
	private final FloatBuffer mEstrellaTextureCoordinates;

	/** This is a handle to our nave vertices. */
	private final FloatBuffer mNavePositions;

	/** This is a handle to our texture coordinates. */
	private final FloatBuffer mNaveTextureCoordinates;
	
	/**
	 * Initialize the model data.
	 */
	public CoordinateHelperLevel()
	{
		// Copy the vertex data into native buffers.
		mBackgroundPositions = ByteBuffer.allocateDirect(backgroundPositionData.length * BYTES_PER_FLOAT)
		.order(ByteOrder.nativeOrder()).asFloatBuffer();		
		// put leaves the position at the end; rewinding to 0 makes GL read from the first vertex.
		// Buffers are direct and in native byte order because GL reads them outside the Java heap.
		mBackgroundPositions.put(backgroundPositionData).position(0);		
		
		mBackgroundNormals = ByteBuffer.allocateDirect(backgroundNormalData.length * BYTES_PER_FLOAT)
		.order(ByteOrder.nativeOrder()).asFloatBuffer();		
		mBackgroundNormals.put(backgroundNormalData).position(0);
		
		mBackgroundTextureCoordinates = ByteBuffer.allocateDirect(backgroundTextureCoordinateData.length * BYTES_PER_FLOAT)
		.order(ByteOrder.nativeOrder()).asFloatBuffer();							
		mBackgroundTextureCoordinates.put(backgroundTextureCoordinateData).position(0);

		
		// fin background
		// Marca
		
		mMarcaPositions = ByteBuffer.allocateDirect(marcaPositionData.length * BYTES_PER_FLOAT)
		.order(ByteOrder.nativeOrder()).asFloatBuffer();		
		mMarcaPositions.put(marcaPositionData).position(0);		
		
		mMarcaTextureCoordinates = ByteBuffer.allocateDirect(marcaTextureCoordinateData.length * BYTES_PER_FLOAT)
		.order(ByteOrder.nativeOrder()).asFloatBuffer();
		mMarcaTextureCoordinates.put(marcaTextureCoordinateData).position(0);
		
		// fin marca
		
		// Estrella
		
		mEstrellaPositions = ByteBuffer.allocateDirect(estrellaPositionData.length * BYTES_PER_FLOAT)
		.order(ByteOrder.nativeOrder()).asFloatBuffer();		
		mEstrellaPositions.put(estrellaPositionData).position(0);		
		
		mEstrellaTextureCoordinates = ByteBuffer.allocateDirect(estrellaTextureCoordinateData.length * BYTES_PER_FLOAT)
		.order(ByteOrder.nativeOrder()).asFloatBuffer();
		mEstrellaTextureCoordinates.put(estrellaTextureCoordinateData).position(0);
		
		// fin estrella									
		
		// Nave
		
				mNavePositions = ByteBuffer.allocateDirect(navePositionData.length * BYTES_PER_FLOAT)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();		
				mNavePositions.put(navePositionData).position(0);		
				
				mNaveTextureCoordinates = ByteBuffer.allocateDirect(naveTextureCoordinateData.length * BYTES_PER_FLOAT)
				.order(ByteOrder.nativeOrder()).asFloatBuffer();
				mNaveTextureCoordinates.put(naveTextureCoordinateData).position(0);
				
		// fin Nave									
		mFugazPositions = ByteBuffer.allocateDirect(fugazPositionData.length * BYTES_PER_FLOAT)
		.order(ByteOrder.nativeOrder()).asFloatBuffer();
		mFugazPositions.put(fugazPositionData).position(0);
		mFugazTextureCoordinates = ByteBuffer.allocateDirect(fugazTextureCoordinateData.length * BYTES_PER_FLOAT)
		.order(ByteOrder.nativeOrder()).asFloatBuffer();
		mFugazTextureCoordinates.put(fugazTextureCoordinateData).position(0);
	}

	/**
	 * Binds the shooting-star quad; same pattern as drawNave.
	 */
	public void drawEstrellaFugaz(int _mPositionHandle,
			int _mNormalHandle, int _mTextureCoordinateHandle )
	{
		mFugazPositions.position(0);
		glVertexAttribPointer(_mPositionHandle, mPositionDataSize, GL_FLOAT, false, 0, mFugazPositions);
		glEnableVertexAttribArray(_mPositionHandle);
		mBackgroundNormals.position(0);
		glVertexAttribPointer(_mNormalHandle, mNormalDataSize, GL_FLOAT, false, 0, mBackgroundNormals);
		glEnableVertexAttribArray(_mNormalHandle);
		mFugazTextureCoordinates.position(0);
		glVertexAttribPointer(_mTextureCoordinateHandle, mTextureCoordinateDataSize, GL_FLOAT, false, 0, mFugazTextureCoordinates);
		glEnableVertexAttribArray(_mTextureCoordinateHandle);
	}
	
	/**
	 * Binds the nave quad's position, normal and texture attributes only; the caller issues the
	 * draw call for six vertices with a matching texture bound. The other draw methods follow the
	 * same pattern.
	 */
	public void drawNave(int _mPositionHandle,
			int _mNormalHandle, int _mTextureCoordinateHandle )
	{
			
		// Pass in the position information
		mNavePositions.position(0);		
		// Stride 0 means tightly packed, three floats per vertex with no interleaving. The
		// position is reset first because it is where GL starts reading.
		glVertexAttribPointer(_mPositionHandle, mPositionDataSize, GL_FLOAT, false, 
        		0, mNavePositions);        
        
        glEnableVertexAttribArray(_mPositionHandle);        
		
		// Pass in the normal information
        mBackgroundNormals.position(0);
        // The shared background normals serve every quad.
        glVertexAttribPointer(_mNormalHandle, mNormalDataSize, GL_FLOAT, false, 
        		0, mBackgroundNormals);
        
        glEnableVertexAttribArray(_mNormalHandle);
		
       // Pass in the texture coordinate information        
        mNaveTextureCoordinates.position(0);
        // Two floats per vertex, S then T.
        glVertexAttribPointer(_mTextureCoordinateHandle, mTextureCoordinateDataSize, GL_FLOAT, false, 
        		0, mNaveTextureCoordinates);                

        glEnableVertexAttribArray(_mTextureCoordinateHandle);


	}
	
	/**
	 * Binds the estrella quad; same pattern as drawNave.
	 */
	public void drawEstrella(int _mPositionHandle,
			int _mNormalHandle, int _mTextureCoordinateHandle )
	{
			
		// Pass in the position information
		mEstrellaPositions.position(0);		
		glVertexAttribPointer(_mPositionHandle, mPositionDataSize, GL_FLOAT, false, 
        		0, mEstrellaPositions);        
        
        glEnableVertexAttribArray(_mPositionHandle);        
		
		// Pass in the normal information
        mBackgroundNormals.position(0);
        glVertexAttribPointer(_mNormalHandle, mNormalDataSize, GL_FLOAT, false, 
        		0, mBackgroundNormals);
        
        glEnableVertexAttribArray(_mNormalHandle);
		
       // Pass in the texture coordinate information        
        mEstrellaTextureCoordinates.position(0);
        glVertexAttribPointer(_mTextureCoordinateHandle, mTextureCoordinateDataSize, GL_FLOAT, false, 
        		0, mEstrellaTextureCoordinates);                

        glEnableVertexAttribArray(_mTextureCoordinateHandle);


	}
	
	/**
	 * Binds the marca quad; same pattern as drawNave.
	 */
	public void drawMarca(int _mPositionHandle,
			int _mNormalHandle, int _mTextureCoordinateHandle )
	{
			
		// Pass in the position information
		mMarcaPositions.position(0);		
		glVertexAttribPointer(_mPositionHandle, mPositionDataSize, GL_FLOAT, false, 
        		0, mMarcaPositions);        
        
        glEnableVertexAttribArray(_mPositionHandle);        
		
		// Pass in the normal information
        mBackgroundNormals.position(0);
        glVertexAttribPointer(_mNormalHandle, mNormalDataSize, GL_FLOAT, false, 
        		0, mBackgroundNormals);
        
        glEnableVertexAttribArray(_mNormalHandle);
		
       // Pass in the texture coordinate information        
        mMarcaTextureCoordinates.position(0);
        glVertexAttribPointer(_mTextureCoordinateHandle, mTextureCoordinateDataSize, GL_FLOAT, false, 
        		0, mMarcaTextureCoordinates);                

        glEnableVertexAttribArray(_mTextureCoordinateHandle);


	}
	
	
	/**
	 * Binds the background quad's attributes.
	 */
	public void drawBackground(int _mPositionHandle,
			int _mNormalHandle, int _mTextureCoordinateHandle )
	{
			
		// Pass in the position information
		mBackgroundPositions.position(0);		
		glVertexAttribPointer(_mPositionHandle, mPositionDataSize, GL_FLOAT, false, 
        		0, mBackgroundPositions);        
        
        glEnableVertexAttribArray(_mPositionHandle);        
		
		// Pass in the normal information
        mBackgroundNormals.position(0);
        glVertexAttribPointer(_mNormalHandle, mNormalDataSize, GL_FLOAT, false, 
        		0, mBackgroundNormals);
        
        glEnableVertexAttribArray(_mNormalHandle);
		
       // Pass in the texture coordinate information        
        mBackgroundTextureCoordinates.position(0);
        glVertexAttribPointer(_mTextureCoordinateHandle, mTextureCoordinateDataSize, GL_FLOAT, false, 
        		0, mBackgroundTextureCoordinates);                

        glEnableVertexAttribArray(_mTextureCoordinateHandle);


	}
	
}
