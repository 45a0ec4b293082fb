// Texture tinted by u_ColorVec (hit flash, ice, bomb colours); its alpha fades the warning icon.
precision mediump float;
uniform sampler2D u_Texture;
uniform vec4 u_ColorVec;
varying vec3 v_Normal;
varying vec2 v_TexCoordinate;

void main() {
    float l = length(v_Normal);
    float luz = l > 0.0 ? 0.55 + 0.45 * abs(v_Normal.z) / l : 1.0;
    vec4 c = texture2D(u_Texture, v_TexCoordinate) * u_ColorVec;
    gl_FragColor = vec4(c.rgb * luz, c.a);
}
