package com.miribex.squaremaker.activity;

/**
 * 效果类型
 */
enum EffectType {
	/**
	 * The effect kinds recorded through addEffect; the order of the constants matters if their
	 * ordinal values are used anywhere.
	 */
	CLEANALLEFFECT,     //清除所有
	ADJUSTEFFECT,       //配置
	COLORFULBACKGROUNDEFFECT,   //色彩
	EDITEFFECT,     //编辑
	FILLSCALEEFFECT,    //填充尺寸
	FRAMEEFFECT,  //边框
	FROSTEDGLASSEFFECT,  //毛玻璃
	GRADIENTEFFECT,  //渐变
	SHADOWNEFFECT,   //阴影
	STRAWEFFECT,     //吸管
	TEXTEFFECT,     //文字				
	MOSAICEFFECT,      //马赛克	
	TRANSPARENT,     //透明					
	FILTEREFFECT     //滤镜效果		
	
}
