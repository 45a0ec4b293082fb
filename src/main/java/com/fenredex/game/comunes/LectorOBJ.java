/*
 * Loads triangulated Wavefront OBJ models from Android raw resources into direct float buffers,
 * one set per game model, and binds a chosen set to OpenGL ES 2.0 vertex attributes on request.
 * Each cargar method passes a fixed code to readModelVT, which collects the v, vt, vn and f
 * records, expands every face corner into its own position, texture and normal entry, and stores
 * the three buffers plus the face count in the fields chosen by that code. Each draw method later
 * rewinds one model's buffers, points the given attribute handles at them, enables those arrays
 * and returns the face count for the caller's own draw call. A model's cargar method must run
 * before its draw method, because the buffers start out null and the draw methods use them without
 * a check.
 */
package com.fenredex.game.comunes;

import android.content.Context;
import android.opengl.GLES20;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * All model data lives in instance fields, so the draw methods must be called on the same object
 * that ran the matching cargar methods.
 */
public class LectorOBJ {
    /**
     * Coin group, filled by code 1. In this and every group below, Positions holds x,y,z per
     * vertex, Normals x,y,z and Texture u,v, so vertex k sits at float 3k in the first two and at
     * float 2k in the third.
     */
    public FloatBuffer mCoinPositions=null;
    public FloatBuffer mCoinNormals=null;
    public FloatBuffer mCoinTexture=null;

    /**
     * Recogedor group, filled by code 2; like every group it stays null until its cargar method
     * runs.
     */
    public FloatBuffer mRecogedorPositions=null;
    public FloatBuffer mRecogedorNormals=null;
    public FloatBuffer mRecogedorTexture=null;

    public FloatBuffer mManaPositions=null;
    public FloatBuffer mManaNormals=null;
    public FloatBuffer mManaTexture=null;

    public FloatBuffer mAsteroidePositions=null;
    public FloatBuffer mAsteroideNormals=null;
    public FloatBuffer mAsteroideTexture=null;

    public FloatBuffer mEndLinePositions=null;
    public FloatBuffer mEndLineNormals=null;
    public FloatBuffer mEndLineTexture=null;

    public FloatBuffer mLaserPositions=null;
    public FloatBuffer mLaserNormals=null;
    public FloatBuffer mLaserTexture=null;

    public FloatBuffer mBombPositions=null;
    public FloatBuffer mBombNormals=null;
    public FloatBuffer mBombTexture=null;

    /**
     * Unnumbered Boss group, filled by code 8; its face count is kept in totalCarasBoss1.
     */
    public FloatBuffer mBossPositions=null;
    public FloatBuffer mBossNormals=null;
    public FloatBuffer mBossTexture=null;

    public FloatBuffer mBoss2Positions=null;
    public FloatBuffer mBoss2Normals=null;
    public FloatBuffer mBoss2Texture=null;

    public FloatBuffer mBoss3Positions=null;
    public FloatBuffer mBoss3Normals=null;
    public FloatBuffer mBoss3Texture=null;


    /**
     * First Enemigo group, filled by code 0; the groups Enemigo2 to Enemigo7 below take the
     * consecutive codes 11 to 16.
     */
    public FloatBuffer mEnemigoPositions=null;
    public FloatBuffer mEnemigoNormals=null;
    public FloatBuffer mEnemigoTexture=null;

    public FloatBuffer mEnemigo2Positions=null;
    public FloatBuffer mEnemigo2Normals=null;
    public FloatBuffer mEnemigo2Texture=null;

    public FloatBuffer mEnemigo3Positions=null;
    public FloatBuffer mEnemigo3Normals=null;
    public FloatBuffer mEnemigo3Texture=null;

    public FloatBuffer mEnemigo4Positions=null;
    public FloatBuffer mEnemigo4Normals=null;
    public FloatBuffer mEnemigo4Texture=null;

    public FloatBuffer mEnemigo5Positions=null;
    public FloatBuffer mEnemigo5Normals=null;
    public FloatBuffer mEnemigo5Texture=null;

    public FloatBuffer mEnemigo6Positions=null;
    public FloatBuffer mEnemigo6Normals=null;
    public FloatBuffer mEnemigo6Texture=null;

    public FloatBuffer mEnemigo7Positions=null;
    public FloatBuffer mEnemigo7Normals=null;
    public FloatBuffer mEnemigo7Texture=null;

    public FloatBuffer mCorazonPositions=null;
    public FloatBuffer mCorazonNormals=null;
    public FloatBuffer mCorazonTexture=null;

    public FloatBuffer mUpgradePositions=null;
    public FloatBuffer mUpgradeNormals=null;
    public FloatBuffer mUpgradeTexture=null;

    public FloatBuffer mTalentPositions=null;
    public FloatBuffer mTalentNormals=null;
    public FloatBuffer mTalentTexture=null;

    /**
     * Face counts, one per model, set to the number of f lines at load time and returned by the
     * draw methods; each stays 0 until its model loads. With triangles only, the vertex count is
     * three times the value, so 120 faces give 360 vertices.
     */
    int totalCarasEnemigo=0;
    int totalCarasEnemigo2=0;
    int totalCarasEnemigo3=0;
    int totalCarasEnemigo4=0;
    int totalCarasEnemigo5=0;
    int totalCarasEnemigo6=0;
    int totalCarasEnemigo7=0;

    /**
     * These counts are package-private, unlike the public buffers, so code outside the package
     * learns a count only from a draw method's return value.
     */
    int totalCarasCoin=0;
    int totalCarasRecogedor=0;
    int totalCarasMana=0;
    int totalCarasAsteroide=0;
    int totalCarasEndLine=0;
    int totalCarasLaser=0;
    int totalCarasBomb=0;
    int totalCarasBoss1=0;
    int totalCarasBoss2=0;
    int totalCarasBoss3=0;
    int totalCarasCorazon=0;
    int totalCarasUpgrade=0;
    int totalCarasTalent=0;

    /**
     * Code 0 selects the Enemigo fields; calling this again replaces the earlier buffers and count
     * instead of adding to them.
     */
    public void cargarEnemigo(Context context, int resourceId) {

        readModelVT(context, resourceId,0);

    }

    /**
     * Code 1 selects the Coin fields; resourceId must name a raw resource, since readModelVT opens
     * it with openRawResource.
     */
    public void cargarCoin(Context context, int resourceId) {

        readModelVT(context, resourceId,1);

    }

    /**
     * Code 2 selects the Recogedor fields read by drawRecogedor.
     */
    public void cargarRecogedor(Context context, int resourceId) {

        readModelVT(context, resourceId,2);

    }

    /**
     * Code 6 selects the Laser fields, although this method sits between the loaders for codes 2
     * and 3.
     */
    public void cargarLaser(Context context, int resourceId) {

        readModelVT(context, resourceId,6);

    }

    /**
     * Code 3 selects the Mana fields read by drawMana.
     */
    public void cargarMana(Context context, int resourceId) {

        readModelVT(context, resourceId,3);

    }

    /**
     * Code 4 selects the Asteroide fields read by drawAsteroide.
     */
    public void cargarAsteroide(Context context, int resourceId) {

        readModelVT(context, resourceId,4);

    }

    /**
     * Code 5 selects the EndLine fields read by drawEndLine.
     */
    public void cargarEndLine(Context context, int resourceId) {

        readModelVT(context, resourceId,5);

    }

    /**
     * Code 7 fills the Bomb fields that drawBomb binds.
     */
    public void cargarBomba(Context context, int resourceId) {

        readModelVT(context, resourceId,7);

    }

    /**
     * Code 8 fills the unnumbered Boss buffers and totalCarasBoss1, which drawBoss reads.
     */
    public void cargarBoss1(Context context, int resourceId) {

        readModelVT(context, resourceId,8);

    }

    /**
     * Code 9 fills the Boss2 buffers and totalCarasBoss2.
     */
    public void cargarBoss2(Context context, int resourceId) {

        readModelVT(context, resourceId,9);

    }

    /**
     * Code 10 fills the Boss3 buffers and totalCarasBoss3.
     */
    public void cargarBoss3(Context context, int resourceId) {

        readModelVT(context, resourceId,10);

    }

    /**
     * Code 11 fills the Enemigo2 group; the codes for Enemigo2 to Enemigo7 run from 11 to 16 in
     * step with the suffix.
     */
    public void cargarEnemigo2(Context context, int resourceId){
        readModelVT(context, resourceId, 11);
    }

    public void cargarEnemigo3(Context context, int resourceId){
        readModelVT(context, resourceId, 12);
    }

    public void cargarEnemigo4(Context context, int resourceId){
        readModelVT(context, resourceId, 13);
    }

    public void cargarEnemigo5(Context context, int resourceId){
        readModelVT(context, resourceId, 14);
    }

    public void cargarEnemigo6(Context context, int resourceId){
        readModelVT(context, resourceId, 15);
    }

    public void cargarEnemigo7(Context context, int resourceId){
        readModelVT(context, resourceId, 16);
    }

    /**
     * Code 17 fills the Corazon group read by drawCorazon.
     */
    public void cargarCorazon(Context context, int resourceId){
        readModelVT(context, resourceId, 17);
    }

    /**
     * Code 18 fills the Upgrade group read by drawUpgrade.
     */
    public void cargarUpgrade(Context context, int resourceId){
        readModelVT(context, resourceId, 18);
    }

    /**
     * Code 19, the highest code the switch handles, fills the Talent group.
     */
    public void cargarTalent(Context context, int resourceId){
        readModelVT(context, resourceId, 19);
    }

    /**
     * Binds the Talent model to three attributes of the program in use and returns its face count;
     * it issues no draw call and disables nothing. It must run on the thread that owns the current
     * GL context, after cargarTalent, or the first buffer access throws NullPointerException. Each
     * draw method below follows this same sequence for its own group.
     */
    public int drawTalent(int mPositionHandle, int mNormalHandle, int mTextureHandle){
        // glVertexAttribPointer with a Buffer starts reading at the buffer's current position, so
        // rewinding to 0 makes the attribute begin at the first vertex even if other code moved
        // the position.
        mTalentPositions.position(0);
        // Three floats per vertex, not normalized, stride 0 meaning tightly packed; GL reads this
        // client-side buffer at draw time, so it must stay unchanged until the caller's draw call.
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT,
                false, 0, mTalentPositions);
        // Enabling makes the draw call read this array instead of the attribute's constant value;
        // the array stays enabled after return until other code disables it.
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        mTalentNormals.position(0);
        // Normals share the three-float layout, so the normal of vertex k sits at the same vertex
        // index k as its position.
        GLES20.glVertexAttribPointer(mNormalHandle, 3, GLES20.GL_FLOAT,
                false, 0, mTalentNormals);
        GLES20.glEnableVertexAttribArray(mNormalHandle);
        //textura
        mTalentTexture.position(0);
        // Two floats per vertex, matching the two slots per corner that the loader gives texture
        // coordinates.
        GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mTalentTexture);
        GLES20.glEnableVertexAttribArray(mTextureHandle);
        // Returns faces, not vertices; the caller has to derive the vertex count for its draw call
        // from this value.
        return totalCarasTalent;

    }

    /**
     * Binds the buffers loaded with code 8 and returns totalCarasBoss1, the count stored alongside
     * them.
     */
    public int drawBoss(int mPositionHandle, int mNormalHandle, int mTextureHandle){
        mBossPositions.position(0);
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT,
                false, 0, mBossPositions);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        mBossNormals.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, 3, GLES20.GL_FLOAT,
                false, 0, mBossNormals);
        GLES20.glEnableVertexAttribArray(mNormalHandle);
        //textura
        mBossTexture.position(0);
        GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mBossTexture);
        GLES20.glEnableVertexAttribArray(mTextureHandle);
        return totalCarasBoss1;

    }

    /**
     * Binds the Boss2 buffers from code 9; returns 0 faces only if the file had no f lines, since
     * an unloaded model fails on the first buffer access instead.
     */
    public int drawBoss2(int mPositionHandle, int mNormalHandle, int mTextureHandle){
        mBoss2Positions.position(0);
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT,
                false, 0, mBoss2Positions);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        mBoss2Normals.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, 3, GLES20.GL_FLOAT,
                false, 0, mBoss2Normals);
        GLES20.glEnableVertexAttribArray(mNormalHandle);
        //textura
        mBoss2Texture.position(0);
        GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mBoss2Texture);
        GLES20.glEnableVertexAttribArray(mTextureHandle);
        return totalCarasBoss2;

    }

    /**
     * Binds the Boss3 buffers from code 10 and leaves all three attribute arrays enabled on
     * return.
     */
    public int drawBoss3(int mPositionHandle, int mNormalHandle, int mTextureHandle){
        mBoss3Positions.position(0);
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT,
                false, 0, mBoss3Positions);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        mBoss3Normals.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, 3, GLES20.GL_FLOAT,
                false, 0, mBoss3Normals);
        GLES20.glEnableVertexAttribArray(mNormalHandle);
        //textura
        mBoss3Texture.position(0);
        GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mBoss3Texture);
        GLES20.glEnableVertexAttribArray(mTextureHandle);
        return totalCarasBoss3;

    }

    /**
     * Binds the Bomb buffers that cargarBomba fills with code 7 and returns totalCarasBomb.
     */
    public int drawBomb(int mPositionHandle, int mNormalHandle, int mTextureHandle) {
        mBombPositions.position(0);
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT,
                false, 0, mBombPositions);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        mBombNormals.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, 3, GLES20.GL_FLOAT,
                false, 0, mBombNormals);
        GLES20.glEnableVertexAttribArray(mNormalHandle);
        //textura
        mBombTexture.position(0);
        GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mBombTexture);
        GLES20.glEnableVertexAttribArray(mTextureHandle);
        return totalCarasBomb;

    }

    /**
     * Binds the Corazon buffers from code 17; the handles passed in must be attribute locations of
     * the program the caller draws with.
     */
    public int drawCorazon(int mPositionHandle, int mNormalHandle, int mTextureHandle){
        mCorazonPositions.position(0);
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT,
                false, 0, mCorazonPositions);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        mCorazonNormals.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, 3, GLES20.GL_FLOAT,
                false, 0, mCorazonNormals);
        GLES20.glEnableVertexAttribArray(mNormalHandle);
        //textura
        mCorazonTexture.position(0);
        GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mCorazonTexture);
        GLES20.glEnableVertexAttribArray(mTextureHandle);
        return totalCarasCorazon;

    }

    /**
     * Binds the Upgrade buffers from code 18 and returns totalCarasUpgrade.
     */
    public int drawUpgrade(int mPositionHandle, int mNormalHandle, int mTextureHandle) {
        mUpgradePositions.position(0);
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT,
                false, 0, mUpgradePositions);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        mUpgradeNormals.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, 3, GLES20.GL_FLOAT,
                false, 0, mUpgradeNormals);
        GLES20.glEnableVertexAttribArray(mNormalHandle);
        //textura
        mUpgradeTexture.position(0);
        GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mUpgradeTexture);
        GLES20.glEnableVertexAttribArray(mTextureHandle);
        return totalCarasUpgrade;

    }

    /**
     * Binds the Laser buffers from code 6; calling another draw method afterwards repoints the
     * same handles, so the caller must draw before binding the next model.
     */
    public int drawLaser(int mPositionHandle, int mNormalHandle, int mTextureHandle) {
        mLaserPositions.position(0);
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT,
                false, 0, mLaserPositions);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        mLaserNormals.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, 3, GLES20.GL_FLOAT,
                false, 0, mLaserNormals);
        GLES20.glEnableVertexAttribArray(mNormalHandle);
        //textura
        mLaserTexture.position(0);
        GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mLaserTexture);
        GLES20.glEnableVertexAttribArray(mTextureHandle);
        return totalCarasLaser;

    }

    /**
     * Binds the EndLine buffers from code 5 and returns totalCarasEndLine.
     */
    public int drawEndLine(int mPositionHandle, int mNormalHandle, int mTextureHandle) {
        mEndLinePositions.position(0);
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT,
                false, 0, mEndLinePositions);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        mEndLineNormals.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, 3, GLES20.GL_FLOAT,
                false, 0, mEndLineNormals);
        GLES20.glEnableVertexAttribArray(mNormalHandle);
        //textura
        mEndLineTexture.position(0);
        GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mEndLineTexture);
        GLES20.glEnableVertexAttribArray(mTextureHandle);
        return totalCarasEndLine;

    }

    /**
     * Binds the Asteroide buffers from code 4 and returns totalCarasAsteroide.
     */
    public int drawAsteroide(int mPositionHandle, int mNormalHandle, int mTextureHandle) {
        mAsteroidePositions.position(0);
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT,
                false, 0, mAsteroidePositions);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        mAsteroideNormals.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, 3, GLES20.GL_FLOAT,
                false, 0, mAsteroideNormals);
        GLES20.glEnableVertexAttribArray(mNormalHandle);
        //textura
        mAsteroideTexture.position(0);
        GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mAsteroideTexture);
        GLES20.glEnableVertexAttribArray(mTextureHandle);
        return totalCarasAsteroide;

    }

    /**
     * Binds the Mana buffers from code 3 and returns totalCarasMana.
     */
    public int drawMana(int mPositionHandle, int mNormalHandle, int mTextureHandle) {
        mManaPositions.position(0);
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT,
                false, 0, mManaPositions);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        mManaNormals.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, 3, GLES20.GL_FLOAT,
                false, 0, mManaNormals);
        GLES20.glEnableVertexAttribArray(mNormalHandle);
        //textura
        mManaTexture.position(0);
        GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mManaTexture);
        GLES20.glEnableVertexAttribArray(mTextureHandle);
        return totalCarasMana;

    }

    /**
     * Binds the Recogedor buffers from code 2 and returns totalCarasRecogedor.
     */
    public int drawRecogedor(int mPositionHandle, int mNormalHandle, int mTextureHandle) {
        mRecogedorPositions.position(0);
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT,
                false, 0, mRecogedorPositions);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        mRecogedorNormals.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, 3, GLES20.GL_FLOAT,
                false, 0, mRecogedorNormals);
        GLES20.glEnableVertexAttribArray(mNormalHandle);
        //textura
        mRecogedorTexture.position(0);
        GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mRecogedorTexture);
        GLES20.glEnableVertexAttribArray(mTextureHandle);
        return totalCarasRecogedor;

    }

    /**
     * Binds the Coin buffers from code 1 and returns totalCarasCoin.
     */
    public int drawCoin(int mPositionHandle, int mNormalHandle, int mTextureHandle) {
        mCoinPositions.position(0);
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT,
                false, 0, mCoinPositions);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        mCoinNormals.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, 3, GLES20.GL_FLOAT,
                false, 0, mCoinNormals);
        GLES20.glEnableVertexAttribArray(mNormalHandle);
        //textura
        mCoinTexture.position(0);
        GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mCoinTexture);
        GLES20.glEnableVertexAttribArray(mTextureHandle);
        return totalCarasCoin;

    }

    /**
     * Binds the first Enemigo group, loaded with code 0, and returns totalCarasEnemigo.
     */
    public int drawEnemigo(int mPositionHandle, int mNormalHandle, int mTextureHandle) {

        mEnemigoPositions.position(0);
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT,
                false, 0, mEnemigoPositions);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        mEnemigoNormals.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, 3, GLES20.GL_FLOAT,
                false, 0, mEnemigoNormals);
        GLES20.glEnableVertexAttribArray(mNormalHandle);
        //textura
        mEnemigoTexture.position(0);
        GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mEnemigoTexture);
        GLES20.glEnableVertexAttribArray(mTextureHandle);
        return totalCarasEnemigo;

    }

    /**
     * Binds the Enemigo2 group from code 11; the methods for Enemigo3 to Enemigo7 follow with
     * codes 12 to 16.
     */
    public int drawEnemigo2(int mPositionHandle, int mNormalHandle, int mTextureHandle){

        mEnemigo2Positions.position(0);
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT,
                false, 0, mEnemigo2Positions);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        mEnemigo2Normals.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, 3, GLES20.GL_FLOAT,
                false, 0, mEnemigo2Normals);
        GLES20.glEnableVertexAttribArray(mNormalHandle);
        //textura
        mEnemigo2Texture.position(0);
        GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mEnemigo2Texture);
        GLES20.glEnableVertexAttribArray(mTextureHandle);
        return totalCarasEnemigo2;

    }

    /**
     * Binds the Enemigo3 group from code 12 and returns totalCarasEnemigo3.
     */
    public int drawEnemigo3(int mPositionHandle, int mNormalHandle, int mTextureHandle){

        mEnemigo3Positions.position(0);
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT,
                false, 0, mEnemigo3Positions);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        mEnemigo3Normals.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, 3, GLES20.GL_FLOAT,
                false, 0, mEnemigo3Normals);
        GLES20.glEnableVertexAttribArray(mNormalHandle);
        //textura
        mEnemigo3Texture.position(0);
        GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mEnemigo3Texture);
        GLES20.glEnableVertexAttribArray(mTextureHandle);
        return totalCarasEnemigo3;

    }

    /**
     * Binds the Enemigo4 group from code 13 and returns totalCarasEnemigo4.
     */
    public int drawEnemigo4(int mPositionHandle, int mNormalHandle, int mTextureHandle){

        mEnemigo4Positions.position(0);
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT,
                false, 0, mEnemigo4Positions);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        mEnemigo4Normals.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, 3, GLES20.GL_FLOAT,
                false, 0, mEnemigo4Normals);
        GLES20.glEnableVertexAttribArray(mNormalHandle);
        //textura
        mEnemigo4Texture.position(0);
        GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mEnemigo4Texture);
        GLES20.glEnableVertexAttribArray(mTextureHandle);
        return totalCarasEnemigo4;

    }

    /**
     * Binds the Enemigo5 group from code 14 and returns totalCarasEnemigo5.
     */
    public int drawEnemigo5(int mPositionHandle, int mNormalHandle, int mTextureHandle){

        mEnemigo5Positions.position(0);
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT,
                false, 0, mEnemigo5Positions);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        mEnemigo5Normals.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, 3, GLES20.GL_FLOAT,
                false, 0, mEnemigo5Normals);
        GLES20.glEnableVertexAttribArray(mNormalHandle);
        //textura
        mEnemigo5Texture.position(0);
        GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mEnemigo5Texture);
        GLES20.glEnableVertexAttribArray(mTextureHandle);
        return totalCarasEnemigo5;

    }

    /**
     * Binds the Enemigo6 group from code 15 and returns totalCarasEnemigo6.
     */
    public int drawEnemigo6(int mPositionHandle, int mNormalHandle, int mTextureHandle){

        mEnemigo6Positions.position(0);
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT,
                false, 0, mEnemigo6Positions);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        mEnemigo6Normals.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, 3, GLES20.GL_FLOAT,
                false, 0, mEnemigo6Normals);
        GLES20.glEnableVertexAttribArray(mNormalHandle);
        //textura
        mEnemigo6Texture.position(0);
        GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mEnemigo6Texture);
        GLES20.glEnableVertexAttribArray(mTextureHandle);
        return totalCarasEnemigo6;

    }

    /**
     * Binds the Enemigo7 group from code 16 and returns totalCarasEnemigo7.
     */
    public int drawEnemigo7(int mPositionHandle, int mNormalHandle, int mTextureHandle){

        mEnemigo7Positions.position(0);
        GLES20.glVertexAttribPointer(mPositionHandle, 3, GLES20.GL_FLOAT,
                false, 0, mEnemigo7Positions);
        GLES20.glEnableVertexAttribArray(mPositionHandle);

        mEnemigo7Normals.position(0);
        GLES20.glVertexAttribPointer(mNormalHandle, 3, GLES20.GL_FLOAT,
                false, 0, mEnemigo7Normals);
        GLES20.glEnableVertexAttribArray(mNormalHandle);
        //textura
        mEnemigo7Texture.position(0);
        GLES20.glVertexAttribPointer(mTextureHandle, 2, GLES20.GL_FLOAT, false, 0, mEnemigo7Texture);
        GLES20.glEnableVertexAttribArray(mTextureHandle);
        return totalCarasEnemigo7;

    }

    /**
     * Parses a Wavefront OBJ raw resource into three parallel, unindexed float arrays and stores
     * them in the field group picked by codigoModelo: 0 Enemigo, 1 Coin, 2 Recogedor, 3 Mana, 4
     * Asteroide, 5 EndLine, 6 Laser, 7 Bomb, 8 Boss, 9 Boss2, 10 Boss3, 11 to 16 Enemigo2 to
     * Enemigo7, 17 Corazon, 18 Upgrade, 19 Talent. A code outside 0 to 19 parses the file and then
     * stores nothing. This method makes no GL call, so it does not need the GL thread.
     */
    private void readModelVT(Context context, int resourceId, int codigoModelo) {
        // Raw text of each record after its keyword and following space; numbers are parsed only
        // when a face references them, so a record no face uses is never parsed.
        ArrayList<String> listaVertices = new ArrayList<String>();
        ArrayList<String> listaVnormales = new ArrayList<String>();
        ArrayList<String> listaTexturas = new ArrayList<String>();
        ArrayList<String> listaCaras = new ArrayList<String>();
        String linea = "";
        InputStream iS = null;
        InputStreamReader iR = null;
        BufferedReader bR = null;

        try {
            // openRawResource throws Resources.NotFoundException for an unknown id; that is not an
            // IOException, so it skips the catch and leaves the method after the finally block
            // runs.
            iS = context.getResources().openRawResource(resourceId);
            iR = new InputStreamReader(iS);
            bR = new BufferedReader(iR);

            // Each prefix includes its trailing space, so vn and vt lines never match the v test;
            // comments, object, group, smoothing and material lines fail all four tests and are
            // skipped, as is a keyword followed by a tab.
            while ((linea = bR.readLine()) != null) {
                if (linea.startsWith("v ")) {
                    listaVertices.add(linea.substring(2));
                }
                if (linea.startsWith("vn ")) {
                    listaVnormales.add(linea.substring(3));
                }
                if (linea.startsWith("vt ")) {
                    listaTexturas.add(linea.substring(3));
                }
                if (linea.startsWith("f ")) {
                    listaCaras.add(linea.substring(2));
                }
            }
        } catch (IOException iOE) {
            // A read error is only printed; the method goes on with the records collected before
            // it, so a cut-off read can still yield buffers.
            iOE.printStackTrace();
        } finally {
            // Each close has its own try, so a failure closing one stream does not skip closing
            // the next.
            if (iS != null) {
                try{iS.close();}catch(IOException e){}
            }
            if (iR != null) {
                try{iR.close();}catch(IOException e){}
            }
            if (bR != null) {
                try{bR.close();}catch(IOException e){}
            }
        }

        // Sizes come from the face count alone: one face gives 9 position floats, 9 normal floats
        // and 6 texture floats. A face line with four corners writes 12 position floats where 9
        // were reserved, and once writes pass the end an ArrayIndexOutOfBoundsException ends the
        // load.
        float vC[] = new float[listaCaras.size() * 3 * 3];//han de ser todo triangulos!!!!!!!!!!!!
        float vNC[] = new float[listaCaras.size() * 3 * 3];//han de ser todas vn propias de la vertice!!!!
        // A vt record with a third value writes three floats per corner here and overruns the
        // array in the same way.
        float vTC[] = new float[listaCaras.size() * 3 * 2];//textura

        String lV[];
        String lVN[];
        String lVT[];
        String lXYZ[];
        // Write cursors into vC, vNC and vTC; they move independently and stay in step only while
        // every v and vn record holds three numbers and every vt record two.
        int pvc = 0;
        int pvn = 0;
        int pvt = 0;

        for (String l : listaCaras) {//cada una cara es una terna de vertices
            // Corners must be separated by exactly one space; a leading or doubled space yields an
            // empty token whose index parse throws NumberFormatException, while trailing spaces
            // are dropped by split.
            lXYZ = l.split(" ");//deja cada terna de indices por separado
            for (String t : lXYZ) {//por cada cara = terna
                // Corners must have the v/vt/vn form and OBJ indices start at 1, so 5/2/7 reads
                // position record 5 at index 4, texture record 2 at index 1 and normal record 7 at
                // index 6. A v//vn corner gives an empty texture index that parseInt rejects, and
                // a bare v has no element 1.
                lV = listaVertices.get(Integer.parseInt(t.split("/")[0]) - 1).split(" ");
                lVT = listaTexturas.get(Integer.parseInt(t.split("/")[1]) - 1).split(" ");
                lVN = listaVnormales.get(Integer.parseInt(t.split("/")[2]) - 1).split(" ");
                // Components are appended in corner order, so vC gets x,y,z of the first corner,
                // then the second; a record with a doubled space splits into an empty token and
                // Float.parseFloat throws.
                for (String v : lV) {
                    vC[pvc++] = Float.parseFloat(v);
                }
                for (String vn : lVN) {
                    vNC[pvn++] = Float.parseFloat(vn);
                }
                for (String vt : lVT) {
                    vTC[pvt++] = Float.parseFloat(vt);
                }
            }
        }

        // Each case wraps the three arrays in direct buffers with native byte order, the form the
        // GL client-array calls read; size is floats times 4 bytes, so 9 floats take 36 bytes. The
        // cases are out of numeric order, but every one ends in break.
        switch(codigoModelo){
            case 0:
                mEnemigoPositions =
                        ByteBuffer.allocateDirect(vC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                // put copies the array in and leaves the position at the end, so position(0)
                // rewinds it for readers that do not rewind themselves.
                mEnemigoPositions.put(vC).position(0);
                mEnemigoNormals =
                        ByteBuffer.allocateDirect(vNC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEnemigoNormals.put(vNC).position(0);
                mEnemigoTexture =
                        ByteBuffer.allocateDirect(vTC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEnemigoTexture.put(vTC).position(0);
                // With a file holding no f lines, all three buffers get capacity 0 and the count
                // is 0, so the draw method binds empty arrays.
                totalCarasEnemigo = listaCaras.size();
                break;
            // The Enemigo cases sit together here even though their codes are 0 and 11 to 16.
            case 11:
                mEnemigo2Positions =
                        ByteBuffer.allocateDirect(vC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEnemigo2Positions.put(vC).position(0);
                mEnemigo2Normals =
                        ByteBuffer.allocateDirect(vNC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEnemigo2Normals.put(vNC).position(0);
                mEnemigo2Texture =
                        ByteBuffer.allocateDirect(vTC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEnemigo2Texture.put(vTC).position(0);
                totalCarasEnemigo2 = listaCaras.size();
                break;
            case 12:
                mEnemigo3Positions =
                        ByteBuffer.allocateDirect(vC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEnemigo3Positions.put(vC).position(0);
                mEnemigo3Normals =
                        ByteBuffer.allocateDirect(vNC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEnemigo3Normals.put(vNC).position(0);
                mEnemigo3Texture =
                        ByteBuffer.allocateDirect(vTC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEnemigo3Texture.put(vTC).position(0);
                totalCarasEnemigo3 = listaCaras.size();
                break;
            case 13:
                mEnemigo4Positions =
                        ByteBuffer.allocateDirect(vC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEnemigo4Positions.put(vC).position(0);
                mEnemigo4Normals =
                        ByteBuffer.allocateDirect(vNC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEnemigo4Normals.put(vNC).position(0);
                mEnemigo4Texture =
                        ByteBuffer.allocateDirect(vTC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEnemigo4Texture.put(vTC).position(0);
                totalCarasEnemigo4 = listaCaras.size();
                break;
            case 14:
                mEnemigo5Positions =
                        ByteBuffer.allocateDirect(vC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEnemigo5Positions.put(vC).position(0);
                mEnemigo5Normals =
                        ByteBuffer.allocateDirect(vNC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEnemigo5Normals.put(vNC).position(0);
                mEnemigo5Texture =
                        ByteBuffer.allocateDirect(vTC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEnemigo5Texture.put(vTC).position(0);
                totalCarasEnemigo5 = listaCaras.size();
                break;
            case 15:
                mEnemigo6Positions =
                        ByteBuffer.allocateDirect(vC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEnemigo6Positions.put(vC).position(0);
                mEnemigo6Normals =
                        ByteBuffer.allocateDirect(vNC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEnemigo6Normals.put(vNC).position(0);
                mEnemigo6Texture =
                        ByteBuffer.allocateDirect(vTC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEnemigo6Texture.put(vTC).position(0);
                totalCarasEnemigo6 = listaCaras.size();
                break;
            case 16:
                mEnemigo7Positions =
                        ByteBuffer.allocateDirect(vC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEnemigo7Positions.put(vC).position(0);
                mEnemigo7Normals =
                        ByteBuffer.allocateDirect(vNC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEnemigo7Normals.put(vNC).position(0);
                mEnemigo7Texture =
                        ByteBuffer.allocateDirect(vTC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEnemigo7Texture.put(vTC).position(0);
                totalCarasEnemigo7 = listaCaras.size();
                break;
            // Code 1 follows the Enemigo cases; reloading a model replaces its buffer fields with
            // new objects, leaving the old buffers to the garbage collector.
            case 1:
                mCoinPositions =
                        ByteBuffer.allocateDirect(vC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mCoinPositions.put(vC).position(0);
                mCoinNormals =
                        ByteBuffer.allocateDirect(vNC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mCoinNormals.put(vNC).position(0);
                mCoinTexture =
                        ByteBuffer.allocateDirect(vTC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mCoinTexture.put(vTC).position(0);
                totalCarasCoin = listaCaras.size();
                break;
            case 2:
                mRecogedorPositions =
                        ByteBuffer.allocateDirect(vC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mRecogedorPositions.put(vC).position(0);
                mRecogedorNormals =
                        ByteBuffer.allocateDirect(vNC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mRecogedorNormals.put(vNC).position(0);
                mRecogedorTexture =
                        ByteBuffer.allocateDirect(vTC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mRecogedorTexture.put(vTC).position(0);
                totalCarasRecogedor = listaCaras.size();
                break;
            // The Laser case, code 6, comes before codes 3, 4 and 5; because each case breaks, the
            // order of cases does not change which fields are written.
            case 6:
                mLaserPositions =
                        ByteBuffer.allocateDirect(vC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mLaserPositions.put(vC).position(0);
                mLaserNormals =
                        ByteBuffer.allocateDirect(vNC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mLaserNormals.put(vNC).position(0);
                mLaserTexture =
                        ByteBuffer.allocateDirect(vTC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mLaserTexture.put(vTC).position(0);
                totalCarasLaser = listaCaras.size();
                break;
            case 3:
                mManaPositions =
                        ByteBuffer.allocateDirect(vC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mManaPositions.put(vC).position(0);
                mManaNormals =
                        ByteBuffer.allocateDirect(vNC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mManaNormals.put(vNC).position(0);
                mManaTexture =
                        ByteBuffer.allocateDirect(vTC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mManaTexture.put(vTC).position(0);
                totalCarasMana = listaCaras.size();
                break;
            case 4:
                mAsteroidePositions =
                        ByteBuffer.allocateDirect(vC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mAsteroidePositions.put(vC).position(0);
                mAsteroideNormals =
                        ByteBuffer.allocateDirect(vNC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mAsteroideNormals.put(vNC).position(0);
                mAsteroideTexture =
                        ByteBuffer.allocateDirect(vTC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mAsteroideTexture.put(vTC).position(0);
                totalCarasAsteroide = listaCaras.size();
                break;
            case 5:
                mEndLinePositions =
                        ByteBuffer.allocateDirect(vC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEndLinePositions.put(vC).position(0);
                mEndLineNormals =
                        ByteBuffer.allocateDirect(vNC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEndLineNormals.put(vNC).position(0);
                mEndLineTexture =
                        ByteBuffer.allocateDirect(vTC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mEndLineTexture.put(vTC).position(0);
                totalCarasEndLine = listaCaras.size();
                break;
            case 7:
                mBombPositions =
                        ByteBuffer.allocateDirect(vC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mBombPositions.put(vC).position(0);
                mBombNormals =
                        ByteBuffer.allocateDirect(vNC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mBombNormals.put(vNC).position(0);
                mBombTexture =
                        ByteBuffer.allocateDirect(vTC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mBombTexture.put(vTC).position(0);
                totalCarasBomb = listaCaras.size();
                break;
            // Code 8 writes the unnumbered Boss fields and the count named totalCarasBoss1.
            case 8:
                mBossPositions =
                        ByteBuffer.allocateDirect(vC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mBossPositions.put(vC).position(0);
                mBossNormals =
                        ByteBuffer.allocateDirect(vNC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mBossNormals.put(vNC).position(0);
                mBossTexture =
                        ByteBuffer.allocateDirect(vTC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mBossTexture.put(vTC).position(0);
                totalCarasBoss1 = listaCaras.size();
                break;
            case 9:
                mBoss2Positions =
                        ByteBuffer.allocateDirect(vC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mBoss2Positions.put(vC).position(0);
                mBoss2Normals =
                        ByteBuffer.allocateDirect(vNC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mBoss2Normals.put(vNC).position(0);
                mBoss2Texture =
                        ByteBuffer.allocateDirect(vTC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mBoss2Texture.put(vTC).position(0);
                totalCarasBoss2 = listaCaras.size();
                break;
            case 10:
                mBoss3Positions =
                        ByteBuffer.allocateDirect(vC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mBoss3Positions.put(vC).position(0);
                mBoss3Normals =
                        ByteBuffer.allocateDirect(vNC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mBoss3Normals.put(vNC).position(0);
                mBoss3Texture =
                        ByteBuffer.allocateDirect(vTC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mBoss3Texture.put(vTC).position(0);
                totalCarasBoss3 = listaCaras.size();
                break;
            case 17:
                mCorazonPositions =
                        ByteBuffer.allocateDirect(vC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mCorazonPositions.put(vC).position(0);
                mCorazonNormals =
                        ByteBuffer.allocateDirect(vNC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mCorazonNormals.put(vNC).position(0);
                mCorazonTexture =
                        ByteBuffer.allocateDirect(vTC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mCorazonTexture.put(vTC).position(0);
                totalCarasCorazon = listaCaras.size();
                break;
            case 18:
                mUpgradePositions =
                        ByteBuffer.allocateDirect(vC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mUpgradePositions.put(vC).position(0);
                mUpgradeNormals =
                        ByteBuffer.allocateDirect(vNC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mUpgradeNormals.put(vNC).position(0);
                mUpgradeTexture =
                        ByteBuffer.allocateDirect(vTC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mUpgradeTexture.put(vTC).position(0);
                totalCarasUpgrade = listaCaras.size();
                break;
            // Code 19 is the last case; any other code leaves the switch without a match.
            case 19:
                mTalentPositions =
                        ByteBuffer.allocateDirect(vC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mTalentPositions.put(vC).position(0);
                mTalentNormals =
                        ByteBuffer.allocateDirect(vNC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mTalentNormals.put(vNC).position(0);
                mTalentTexture =
                        ByteBuffer.allocateDirect(vTC.length*4).order(ByteOrder.nativeOrder()).asFloatBuffer();
                mTalentTexture.put(vTC).position(0);
                totalCarasTalent = listaCaras.size();
                break;
        }
    }
}
